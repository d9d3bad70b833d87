/*
 * Starts the lucky box activity for the state's unit, passing along the fragment's feed config and
 * entry point.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.buzzad.benefit.feed.benefithub.luckybox.LuckyBoxActivity

/**
 * Handles [BenefitHubState.ShowLuckyBoxDetailPage] — launches the lucky box detail activity.
 */
internal class LuckyBoxDetailLauncher(
    private val fragment: BenefitHubFragment,
    private val state: BenefitHubState.ShowLuckyBoxDetailPage,
) {
    suspend fun invokeOnScope() {
        LuckyBoxActivity.startActivity(
            fragment.requireContext(),
            state.luckyBoxUnit,
            fragment.feedConfig,
            fragment.entryPoint,
        )
        // Runs only after the start call returns, telling the view model that the detail page was
        // shown.
        fragment.viewModel.onLuckyBoxDetailPageShowed()
    }
}
