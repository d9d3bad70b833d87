package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.buzzad.benefit.feed.benefithub.deeplink.BenefitHubDeeplinkParser

/**
 * Handles [BenefitHubState.Idle]: resets the click guard, updates the
 * scroll-inducer button, closes the popup of the previous state and then
 * opens the pending deeplink.
 */
internal class DeeplinkHandler(
    private val fragment: BenefitHubFragment,
    private val event: BenefitHubState.Idle,
) {
    suspend fun invokeOnScope() {
        fragment.resetClickGuard()
        fragment.updateScrollInducerButton()
        // The popup closed belongs to the state before Idle, not to Idle itself.
        fragment.closePopup(event.beforeState)
        BenefitHubDeeplinkParser.openWithDeeplink(
            fragment.viewModel,
            fragment.deeplink,
            fragment.requireContext(),
            fragment.feedConfig,
            fragment.entryPoint,
        )
        // Drop the consumed deeplink from the arguments.
        fragment.arguments?.remove("com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragment.EXTRA_DEEPLINK")
        // The deeplink is cleared in both the arguments and the field, so a later Idle cannot open
        // it twice.
        fragment.deeplink = null
    }
}
