/*
 * Shows the wrapped banner once its ad loads and takes it out of the layout when loading fails, by
 * casting the wrapper to a View and setting its visibility.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import android.view.View

import com.zenvitec.buzzsdkmediator.buzzbanner.AdError
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerViewListener
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerViewWrapper

class LuckyBoxBannerViewListener internal constructor(
    private val bannerViewWrapper: BuzzBannerViewWrapper
) : BuzzBannerViewListener {
    override fun onClicked() {
        // Do nothing
    }

    /**
     * GONE rather than INVISIBLE frees the banner's space, so a failed load leaves no empty slot.
     */
    override fun onFailed(adError: AdError) {
        (bannerViewWrapper as View).visibility = View.GONE
    }

    override fun onLoaded() {
        (bannerViewWrapper as View).visibility = View.VISIBLE
    }
}
