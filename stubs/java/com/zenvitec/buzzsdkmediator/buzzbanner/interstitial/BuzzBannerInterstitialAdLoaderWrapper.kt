package com.zenvitec.buzzsdkmediator.buzzbanner.interstitial

import android.content.Context
import com.zenvitec.buzzbanner.AdError

/**
 * A stand-in for the maker's banner mediation library (com.zenvitec.buzzsdkmediator.buzzbanner): loads an interstitial
 * of a placement. No ad network can be in this build: each request loads a placeholder, which opens and closes at once
 * when shown, as a watched ad would.
 */
class BuzzBannerInterstitialAdLoaderWrapper(
    private val context: Context,
    private val placementId: String,
    private val listener: BuzzBannerInterstitialListener,
) {
    interface BuzzBannerInterstitialExecutorWrapper {
        fun show()
    }

    interface BuzzBannerInterstitialListener {
        fun onLoaded(executor: BuzzBannerInterstitialExecutorWrapper, adType: BuzzBannerInterstitialAdTypeWrapper)
        fun onFailed(error: AdError)
        fun onOpened()
        fun onClosed(completed: Boolean)
        fun onClicked()
    }

    fun requestAd() = listener.onLoaded(object : BuzzBannerInterstitialExecutorWrapper {
        override fun show() {
            listener.onOpened()
            listener.onClosed(true)
        }
    }, BuzzBannerInterstitialAdTypeWrapper.IMAGE)

    /** The host's lifecycle, passed on to a shown ad; with none loaded there is nothing to pass it to. */
    fun onResume() {}

    fun onPause() {}

    fun onDestroy() {}
}
