/*
 * Routes the hub's back presses by the view model's current state: an open pop-up is closed, and
 * any other state passes the press on.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import androidx.activity.OnBackPressedCallback

/** Back closes the pop-up the hub shows, if any; otherwise it goes on to the activity. */
internal class BackPressedCallback(
    private val fragment: BenefitHubFragment,
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val viewModel = fragment.viewModel
        when (viewModel.state.value) {
            is BenefitHubState.ShowBaseRewardPopup -> fragment.hideBaseRewardDialog()
            is BenefitHubState.ShowProfileBottomSheet -> viewModel.onProfileBottomSheetCloseButtonClicked()
            is BenefitHubState.ShowLuckyBoxInterstitial -> viewModel.onLuckyBoxInterstitialCloseButtonClicked()
            else -> {
                // Disabled first so the dispatcher skips this callback and hands the press to the
                // next one or the activity; left enabled, it would call back here again without
                // end.
                isEnabled = false
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
