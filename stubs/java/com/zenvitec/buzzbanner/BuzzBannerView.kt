package com.zenvitec.buzzbanner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.zenvitec.lib.BuzzLog

/**
 * A stand-in for the maker's older banner library (com.zenvitec.buzzbanner): the banner view the tabbed feed's
 * and the daily reward's layouts hold. No banner SDK can be in this build, so each config set hears of no fill
 * (logged) and the view stays empty.
 */
class BuzzBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var buzzBannerConfig: BuzzBannerConfig? = null
        set(value) {
            field = value
            if (value != null) BuzzLog.d("BuzzBannerView", "no banner to fill: ${value.placementId}")
        }

    fun onResume() {}

    fun onPause() {}

    fun onDestroy() {}
}
