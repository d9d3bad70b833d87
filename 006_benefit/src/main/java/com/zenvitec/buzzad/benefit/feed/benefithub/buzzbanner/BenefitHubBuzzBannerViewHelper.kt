/*
 * Binds a banner view to the view model's state. It configures the banner once with a placement
 * id, forwards the owner's resume, pause and destroy events to it, and toggles its visibility on
 * Show and Hide. The view model must exist first, since the constructor reads its current state
 * and placement id.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.buzzbanner

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerViewWrapper
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerWrapper

class BenefitHubBuzzBannerViewHelper (
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: BenefitHubBuzzBannerViewModel,
    private val bannerViewWrapper: BuzzBannerViewWrapper
){
    /**
     * Guards setupBanner so the config and lifecycle observer are applied once, because the init
     * check and the Initialize value that observe replays to a new observer can both reach it.
     */
    private var isBannerSetUp = false

    init {
        // Covers a banner the view model initialized before this helper was built (its state has
        // left Idle, and Initialize has given way to Show or Hide).
        if (viewModel.state.value != BenefitHubBuzzBannerViewState.Idle) viewModel.placementId?.let { setupBanner(it) }
        // Idle falls through to Unit. A lifecycle-bound observer only receives values while the
        // owner is at least started.
        viewModel.state.observe(lifecycleOwner) {
            when (it) {
                is BenefitHubBuzzBannerViewState.Initialize -> setupBanner(it.placementId)
                BenefitHubBuzzBannerViewState.Show -> show()
                BenefitHubBuzzBannerViewState.Hide -> hide()
                else -> Unit
            }
        }
    }

    private fun setupBanner(placementId: String) {
        if (isBannerSetUp) return
        isBannerSetUp = true
        bannerViewWrapper.setBuzzBannerConfig(
            placementId,
            BuzzBannerWrapper.BannerSize.DYNAMIC,
        )

        // Registers a single observer, forwarding lifecycle events to the banner view.
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                bannerViewWrapper.onResume()
            }

            override fun onPause(owner: LifecycleOwner) {
                bannerViewWrapper.onPause()
                super.onPause(owner)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                bannerViewWrapper.onDestroy()
                super.onDestroy(owner)
            }
        })
    }

    private fun show() {
        (bannerViewWrapper as View).visibility = View.VISIBLE
    }

    /**
     * GONE removes the banner from layout, so it takes no space while hidden, unlike INVISIBLE.
     */
    private fun hide() {
        (bannerViewWrapper as View).visibility = View.GONE
    }

}
