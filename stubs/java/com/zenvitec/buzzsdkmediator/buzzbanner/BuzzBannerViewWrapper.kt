package com.zenvitec.buzzsdkmediator.buzzbanner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A stand-in for the maker's banner mediation library (com.zenvitec.buzzsdkmediator.buzzbanner):
 * the view a banner is shown in. With no banner SDK in the build, each config set hears of no fill.
 */
class BuzzBannerViewWrapper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private var listener: BuzzBannerViewListener? = null

    var buzzBannerConfig: BuzzBannerConfig? = null
        set(value) {
            field = value
            if (value != null) listener?.onFailed(AdError("no banner to fill: ${value.placementId}"))
        }

    fun setBuzzBannerConfig(placementId: String?, bannerSize: BuzzBannerWrapper.BannerSize) {
        buzzBannerConfig = BuzzBannerConfig.Builder().placementId(placementId).bannerSize(bannerSize).build()
    }

    fun setBuzzBannerViewListener(listener: BuzzBannerViewListener?) {
        this.listener = listener
    }

    fun onResume() {}

    fun onPause() {}

    fun onDestroy() {
        listener = null
    }
}
