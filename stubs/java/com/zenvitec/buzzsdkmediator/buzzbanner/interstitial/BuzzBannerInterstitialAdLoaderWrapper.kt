package com.zenvitec.buzzsdkmediator.buzzbanner.interstitial

import android.content.Context
import com.zenvitec.buzzbanner.AdError

/** A stand-in for the maker's banner mediation library (com.zenvitec.buzzsdkmediator.buzzbanner): loads an interstitial of a placement; with no banner SDK in the build each request fails. */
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

    fun requestAd() = listener.onFailed(AdError(NOT_INTEGRATED, "banner SDK not integrated: $placementId"))

    /** The host's lifecycle, passed on to a shown ad; with none loaded there is nothing to pass it to. */
    fun onResume() {}

    fun onPause() {}

    fun onDestroy() {}

    companion object {
        /** The error code of a request that no banner SDK can serve. */
        const val NOT_INTEGRATED = 3000
    }
}
