package com.zenvitec.buzzsdkmediator.buzzbanner

import android.content.Context
import android.view.View

/** A stand-in for the maker's banner mediation library (com.zenvitec.buzzsdkmediator.buzzbanner): loads a banner of a placement; with no banner SDK in the build each request hears of no fill. */
class BuzzBannerAdLoaderWrapper(
    private val context: Context,
    private val placementId: String,
    private val bannerSize: BuzzBannerWrapper.BannerSize,
    private val listener: BuzzBannerAdLoaderListener,
) {
    interface BuzzBannerAdLoaderListener {
        fun onLoaded(adView: View, size: BuzzBannerWrapper.BannerSize)
        fun onFailed(error: AdError)
        fun onClicked()
    }

    fun requestAd() = listener.onFailed(AdError("no banner to fill: $placementId"))
}
