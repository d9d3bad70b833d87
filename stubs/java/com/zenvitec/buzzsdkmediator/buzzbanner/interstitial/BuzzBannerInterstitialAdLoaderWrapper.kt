package com.zenvitec.buzzsdkmediator.buzzbanner.interstitial

import android.content.Context
import com.zenvitec.buzzsdkmediator.buzzbanner.AdError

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
    }

    fun requestAd() = listener.onFailed(AdError("banner SDK not integrated: $placementId"))
}
