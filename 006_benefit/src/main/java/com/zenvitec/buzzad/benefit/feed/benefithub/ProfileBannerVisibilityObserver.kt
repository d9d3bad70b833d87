/*
 * Maps each observed Boolean onto the profile banner's root view: true makes it VISIBLE, and false
 * makes it GONE so it takes no layout space.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import android.view.View

/**
 * Updates the profile banner visibility
 */
class ProfileBannerVisibilityObserver(private val fragment: BenefitHubFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        updateProfileBannerVisibility(value)
    }

    private fun updateProfileBannerVisibility(isVisible: Boolean) {
        fragment.binding.profileBanner.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
