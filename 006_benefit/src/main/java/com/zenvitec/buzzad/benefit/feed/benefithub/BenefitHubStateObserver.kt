/*
 * Turns each BenefitHubState for the benefit hub screen into UI work on the fragment and, in many
 * branches, a follow-up call on its view model. Setup runs as a chain: Created checks the profile,
 * ProfileIsSet checks the families policy, UnrestrictedByFamiliesPolicy loads configs,
 * ConfigsLoaded checks the privacy policy, and the granted and list-loading states call the
 * matching process methods. Error branches show a fullscreen error view or an inline error item
 * and start no further check. The observer keeps no state of its own; everything goes through the
 * fragment and fragment.viewModel.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zenvitec.booster.external.BannerFragment
import com.zenvitec.buzzad.benefit.feed.benefithub.filter.BenefitHubFilterListAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzresource.R
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.errortracker.BuzzRemoteLog
import kotlinx.coroutines.launch

class BenefitHubStateObserver(private val fragment: BenefitHubFragment) : (BenefitHubState) -> Unit {
    override fun invoke(state: BenefitHubState) {
        observeState(state)
    }

    private fun observeState(state: BenefitHubState) {
        // Every state is logged before dispatch, including states whose branch does nothing.
        BuzzLog.d("BenefitHubFragment", "TRACK_DEBUG state observe: $state")
        when (state) {
            // user data
            is BenefitHubState.Created -> {
                fragment.showClickGuard(R.color.zenvitec_benefit_hub_background_default, true)
                // Coming back from the profile bottom sheet selects the filter at index 0 again
                // before the chain restarts.
                if (state.beforeState == BenefitHubState.ShowProfileBottomSheet) {
                    fragment.viewModel.onFilterClicked(0)
                }
                // A popup that belongs to the previous state is closed using beforeState.
                fragment.closePopup(state.beforeState)
                fragment.viewModel.checkUserProfileIsSet()
            }

            is BenefitHubState.ProfileIsSet -> {
                // A passing check clears any fullscreen error left by an earlier failed check.
                fragment.fullscreenErrorViewHelper.hideFullscreenErrorView()
                fragment.viewModel.checkFamiliesPolicy()
            }

            is BenefitHubState.ProfileNotSetError -> {
                fragment.fullscreenErrorViewHelper.showProfileNotSetErrorView()
            }

            is BenefitHubState.UnrestrictedByFamiliesPolicy -> {
                fragment.fullscreenErrorViewHelper.hideFullscreenErrorView()
                fragment.viewModel.loadConfigs()
            }

            is BenefitHubState.RestrictedByFamiliesPolicyError -> {
                fragment.fullscreenErrorViewHelper.showAgePolicyErrorView()
            }

            // configs
            is BenefitHubState.ConfigsLoaded -> {
                fragment.viewModel.checkPrivacyPolicy()
            }

            is BenefitHubState.PrivacyPolicyGranted -> {
                (fragment.binding.filterListView.adapter as BenefitHubFilterListAdapter).refresh()
                fragment.fullscreenErrorViewHelper.hideFullscreenErrorView()
                fragment.viewModel.processPrivacyPolicyGrantedState()
            }

            is BenefitHubState.PrivacyPolicyNotGrantedError -> {
                // Without consent the list shows three skeleton placeholders scrolled to the top,
                // and the click guard turns transparent before the privacy policy bottom sheet
                // opens.
                fragment.updateList(
                    listOf(
                        FeedListItem.SkeletonView,
                        FeedListItem.SkeletonView,
                        FeedListItem.SkeletonView
                    ),
                    BenefitHubFragment.ScrollTo.TOP
                )
                fragment.showClickGuard(R.color.zenvitec_transparent_color, false)
                fragment.showPrivacyPolicyBottomSheet(state.privacyPolicyManager)
            }

            is BenefitHubState.PrivacyPolicyRevokedError -> {
                fragment.fullscreenErrorViewHelper.showPrivacyPolicyNotGrantedErrorView()
            }

            // initial state
            is BenefitHubState.InitialListLoading -> {
                // The loading view goes on and the booster banner load starts before the view
                // model processes the initial list loading.
                fragment.viewModel.setShowLoadingView(true)
                fragment.loadBoosterBanner()
                fragment.viewModel.processInitialListLoadingState()
            }

            is BenefitHubState.InitialListLoaded -> {
                fragment.viewModel.setShowLoadingView(false)
                fragment.showClickGuard(R.color.zenvitec_transparent_color, false)
                // The initial list always scrolls to TOP, whereas ListLoaded uses the scroll
                // target carried in its state.
                fragment.updateList(state.itemList, BenefitHubFragment.ScrollTo.TOP)

                // The banner child fragment is looked up by its "banner" tag; the safe cast turns
                // the reload into a no-op when no such fragment, or one of another type, is
                // attached.
                val bannerFragment = fragment.childFragmentManager.findFragmentByTag("banner") as? BannerFragment
                bannerFragment?.reload()

                fragment.viewModel.processInitialListLoadedState()
            }

            is BenefitHubState.CheckAdIdChanged -> {
                fragment.viewModel.checkAdIdChanged()
            }

            is BenefitHubState.CheckBaseReward -> {
                fragment.viewModel.checkBaseReward()
            }

            is BenefitHubState.ShowBaseRewardPopup -> {
                fragment.showBaseRewardDialog(state.baseReward)
            }

            is BenefitHubState.ShowLuckyBoxDetailPage -> {
                // The launcher runs in the fragment's lifecycleScope, so the coroutine is
                // cancelled when the fragment's lifecycle is destroyed.
                fragment.lifecycleScope.launch {
                    LuckyBoxDetailLauncher(fragment, state).invokeOnScope()
                }
            }

            is BenefitHubState.CheckLuckyBoxInterstitial -> {}

            is BenefitHubState.ShowLuckyBoxInterstitial -> {
                fragment.luckyBoxInterstitialViewHelper.showLuckyBoxInterstitial()
            }

            is BenefitHubState.ShowAdIdChangedDialog -> {
                fragment.showAdIdChangedDialog()
            }

            is BenefitHubState.Idle -> {
                // Deep links are handled once the screen reaches Idle, also in lifecycleScope.
                fragment.lifecycleScope.launch {
                    DeeplinkHandler(fragment, state).invokeOnScope()
                }
            }

            is BenefitHubState.ListLoading -> {
                fragment.viewModel.setShowLoadingView(true)
                // Later list loads use a transparent click guard instead of the default-coloured
                // guard shown on Created.
                fragment.showTransparentClickGuard()
            }

            is BenefitHubState.ListLoaded -> {
                fragment.viewModel.setShowLoadingView(false)
                fragment.updateList(state.itemList, state.scrollTo)

                fragment.viewModel.onListLoaded()
                // Resetting the retry count here makes the next NetworkError count as a first
                // failure, with retryCount 0.
                fragment.viewModel.resetRetryCount()
            }

            is BenefitHubState.ShowProfileBottomSheet -> {
                fragment.showProfileBottomSheet()
            }

            is BenefitHubState.ShowPopActivationModalDialog -> {
                fragment.showPopActivationModalDialog(state.optInPopUseCase)
            }

            // error
            is BenefitHubState.CampaignError -> {
                // A campaign error replaces the whole list with one ErrorView item that carries
                // the ad error and a label naming this branch as its source.
                fragment.viewModel.setShowLoadingView(false)
                fragment.resetClickGuard()
                fragment.hideClickGuard()
                fragment.closePopup(state.beforeState)
                fragment.updateList(
                    listOf(FeedListItem.ErrorView(
                        state.adError,
                        "BenefitHubFragment BenefitHubState.CampaignError"
                    )),
                    BenefitHubFragment.ScrollTo.TOP
                )
                fragment.updateScrollInducerButton()

                // For an age policy error the view model is notified, and the booster banner, the
                // filter list and the event zone are hidden as well.
                if (fragment.viewModel.isAgePolicyError) {
                    fragment.viewModel.onAgePolicyError()
                    fragment.binding.boosterBannerContainer.visibility = View.GONE
                    fragment.binding.filterListView.visibility = View.GONE
                    fragment.setEventZone(false, null)
                }
            }

            is BenefitHubState.ServerError -> {
                fragment.viewModel.setShowLoadingView(false)
                fragment.fullscreenErrorViewHelper.showServerErrorView()
                fragment.updateScrollInducerButton()
            }

            is BenefitHubState.NetworkError -> {
                fragment.viewModel.setShowLoadingView(false)
                // The click guard is reset and hidden only on the first failure, when retryCount
                // is 0; on a retry, say retryCount 2, the guard stays and the error view gets the
                // count.
                if (fragment.viewModel.retryCount == 0) {
                    fragment.resetClickGuard()
                    fragment.hideClickGuard()
                }

                val adError = state.adError
                fragment.fullscreenErrorViewHelper.showNetworkErrorView(adError, fragment.viewModel.retryCount)
                fragment.updateScrollInducerButton()
            }

            is BenefitHubState.UnknownError -> {
                fragment.viewModel.setShowLoadingView(false)
                // Unknown errors are reported remotely with the state's debugMessage before the
                // error view is shown.
                BuzzRemoteLog.sendUnknownError(
                    BuzzRemoteLog.UnknownError(
                        "BenefitHubFragment",
                        "state observed: ${state.debugMessage}"
                    )
                )
                fragment.fullscreenErrorViewHelper.showUnknownErrorView()
                fragment.updateScrollInducerButton()
            }

            is BenefitHubState.Finish -> {
                // requireActivity throws IllegalStateException if the fragment is not attached to
                // an activity.
                fragment.requireActivity().finish()
            }
        }
    }
}
