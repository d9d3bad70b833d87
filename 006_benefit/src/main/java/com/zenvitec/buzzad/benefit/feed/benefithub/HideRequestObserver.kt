/*
 * Function object that hides the fragment's base reward dialog on true and ignores false.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

internal class HideRequestObserver(
    private val fragment: BenefitHubFragment,
) : (Boolean) -> Unit {
    override operator fun invoke(hide: Boolean) {
        if (hide) {
            fragment.hideBaseRewardDialog()
        }
    }
}
