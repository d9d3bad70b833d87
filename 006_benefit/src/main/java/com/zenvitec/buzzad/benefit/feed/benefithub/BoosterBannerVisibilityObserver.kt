/*
 * Maps each observed Boolean onto the booster banner container: true makes it VISIBLE, and false
 * makes it GONE so it takes no layout space.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import android.view.View

/**
 * Updates the booster banner container visibility
 */
class BoosterBannerVisibilityObserver(private val fragment: BenefitHubFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        updateBoosterBannerVisibility(value)
    }

    private fun updateBoosterBannerVisibility(isVisible: Boolean) {
        fragment.binding.boosterBannerContainer.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
