/*
 * Binds a feed fragment's daily reward call-to-action button to a DailyRewardForFeedViewModel and
 * turns the view model's state streams into screen actions. init drops any earlier binding, stores
 * the view model, button, unit id and a fresh disposable set, applies the theme and starts
 * observing four state streams against the fragment's view lifecycle. CTA states set the button's
 * look and click handling. Bottom sheet and interstitial states first fetch a banner placement id
 * reactively, then launch an activity through launchers registered in the constructor, and each
 * activity result is reported back to the view model. Because registerForActivityResult is called
 * in the constructor, this object must be built while the fragment is being initialized, and
 * onDestroyView must be called to release the binding.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.dailyreward

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.presentation.MultipleClickGuard
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeedTheme
import com.zenvitec.buzzad.benefit.presentation.feed.FeedFragment
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.viewstate.DailyRewardBottomSheetViewState
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.viewstate.DailyRewardCtaButtonViewState
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.viewstate.DailyRewardInterstitialViewState
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.viewstate.DailyRewardToastViewState
import com.zenvitec.lib.BuzzLog
import io.reactivex.disposables.CompositeDisposable

class DailyRewardForFeedFragment(private val feedFragment: FeedFragment) {

    companion object {
        const val KEY_BANNER_PLACEMENT_ID =
            "com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.KEY_BANNER_PLACEMENT_ID"
    }

    /**
     * Registered once per instance; every detail page result, including a cancel, is routed to
     * onDetailPageResult.
     */
    private val detailPageLauncher: ActivityResultLauncher<Intent> =
        feedFragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            onDetailPageResult(it)
        }
    /**
     * Works like detailPageLauncher, but for the interstitial screen, and sends its results to
     * onInterstitialResult.
     */
    private val interstitialLauncher: ActivityResultLauncher<Intent> =
        feedFragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            onInterstitialResult(it)
        }

    /**
     * One guard is shared by the normal click path and the error click path, so both go through
     * the same tryClick check.
     */
    private val multipleClickGuard = MultipleClickGuard()

    /**
     * These four fields are set together by init and cleared together by clearObservers; while
     * they are null, each handler and result callback returns early and does nothing.
     */
    private var viewModel: DailyRewardForFeedViewModel? = null
    private var ctaButtonView: DailyRewardCtaButtonView? = null
    private var unitId: String? = null
    private var disposables: CompositeDisposable? = null

    /**
     * Disposing first cancels placement id subscriptions still in flight, so a late emission
     * cannot launch an activity after teardown. The streams are then detached using the same
     * viewLifecycleOwner they were observed with.
     */
    private fun clearObservers() {
        disposables?.dispose()
        viewModel?.also {
            it.dailyRewardCtaButtonViewState?.removeObservers(feedFragment.viewLifecycleOwner)
            it.dailyRewardBottomSheetViewState?.removeObservers(feedFragment.viewLifecycleOwner)
            it.dailyRewardToastViewState?.removeObservers(feedFragment.viewLifecycleOwner)
            it.interstitialViewState?.removeObservers(feedFragment.viewLifecycleOwner)
        }
        viewModel = null
        ctaButtonView = null
        unitId = null
        disposables = null
    }

    /**
     * Observing with viewLifecycleOwner ties delivery to the view's lifecycle. A stream the view
     * model exposes as null is simply not observed.
     */
    private fun observeViewModel() {
        viewModel?.also {
            it.dailyRewardCtaButtonViewState?.observe(feedFragment.viewLifecycleOwner) { state ->
                handleCtaButtonState(state)
            }
            it.dailyRewardBottomSheetViewState?.observe(feedFragment.viewLifecycleOwner) { state ->
                handleBottomSheetState(state)
            }
            it.dailyRewardToastViewState?.observe(feedFragment.viewLifecycleOwner) { state ->
                handleToastState(state)
            }
            it.interstitialViewState?.observe(feedFragment.viewLifecycleOwner) { state ->
                handleInterstitialState(state)
            }
        }
    }

    /**
     * The detail page opens only after detailBannerPlacementId emits. A failure is logged and
     * nothing is launched, and the unit id and toast message are captured at the moment of the
     * call.
     */
    private fun showDetailPage(toastMessage: String?) {
        val viewModel = this.viewModel ?: return
        val unitId = this.unitId ?: return
        viewModel.detailBannerPlacementId.subscribe(
            { startDetailActivity(unitId, toastMessage, it) },
            { logDetailBannerError(it) },
        ).let {
            disposables?.add(it)
        }
    }

    private fun showInterstitialAd() {
        val viewModel = this.viewModel ?: return
        // interstitialAd is read from the view model's companion, not from the instance, so it
        // reflects state shared across instances.
        val interstitialAd = DailyRewardForFeedViewModel.interstitialAd

        if (interstitialAd != null) {
            viewModel.interstitialBannerPlacementId.subscribe(
                { startInterstitialActivity(it) },
                { logInterstitialBannerError(it) },
            ).let {
                disposables?.add(it)
            }
        } else {
            BuzzLog.d(
                "DailyRewardForFeedFragment",
                "Interstitial Ad is not loaded. Do not show interstitial ad."
            )
        }
    }

    /**
     * The two flags are read only when the result is RESULT_OK and carries data. A back press
     * gives RESULT_CANCELED, so the view model receives onDailyRewardBottomSheetClosed(false)
     * without any do-not-show-today handling.
     */
    private fun onDetailPageResult(result: ActivityResult) {
        val viewModel = this.viewModel ?: return
        var isDetailPageClosed = false

        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { data ->
                if (data.getBooleanExtra(
                        "com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.RESULT_DATA_KEY_DO_NOT_SHOW_TODAY",
                        false,
                    )
                ) {
                    viewModel.onDailyRewardDoNotShowTodayChecked()
                }

                isDetailPageClosed = data.getBooleanExtra(
                    "com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.RESULT_DATA_KEY_DETAIL_PAGE_CLOSED_SUCCESSFULLY",
                    false,
                )
            }
        }

        viewModel.onDailyRewardBottomSheetClosed(isDetailPageClosed)
    }

    /**
     * The result code and data are ignored; any return from the interstitial counts as closed.
     */
    private fun onInterstitialResult(result: ActivityResult) {
        val viewModel = this.viewModel ?: return
        viewModel.onDailyRewardInterstitialClosed()
    }

    private fun onDailyRewardClicked(
        dailyReward: DailyReward,
        viewModel: DailyRewardForFeedViewModel
    ) {
        // If the reward is already attended, a tap opens the bottom sheet; otherwise it asks for
        // attendance. The bottom sheet then arrives as a separate state through
        // handleBottomSheetState.
        multipleClickGuard.tryClick {
            if (dailyReward.entryPoint.isAttended) {
                viewModel.showDailyRewardBottomSheet()
            } else {
                viewModel.requestDailyRewardAttendance()
            }
        }
    }

    private fun onErrorClicked(
        state: DailyRewardCtaButtonViewState.Error,
        viewModel: DailyRewardForFeedViewModel
    ) {
        // A privacy policy error opens the consent UI; any other error type is shown as a toast
        // through the view model.
        multipleClickGuard.tryClick {
            if (state.errorType == AdError.AdErrorType.PRIVACY_POLICY_NOT_ALLOWED) {
                // 개인정보 보호 정책 동의 요청
                viewModel.showPrivacyPolicyUi()
            } else {
                viewModel.showErrorToast(state.errorType)
            }
        }
    }

    /**
     * Both the bound button and the view model must be present. Each new state replaces the click
     * listener, so a tap always acts on the latest state.
     */
    private fun handleCtaButtonState(state: DailyRewardCtaButtonViewState) {
        val ctaButtonView = ctaButtonView ?: return
        val viewModel = viewModel ?: return

        when (state) {
            is DailyRewardCtaButtonViewState.Show -> {
                val dailyReward = state.dailyReward
                ctaButtonView.visibility = View.VISIBLE
                ctaButtonView.updateView(dailyReward)
                ctaButtonView.setOnClickListener {
                    // The listener captures this state's dailyReward, so the attended check uses
                    // the data shown at the time the state arrived.
                    onDailyRewardClicked(dailyReward, viewModel)
                }
            }
            is DailyRewardCtaButtonViewState.Error -> {
                val errorType = state.errorType

                // The Google age policy error hides the button entirely
                ctaButtonView.visibility = when (errorType) {
                    AdError.AdErrorType.GOOGLE_AGE_POLICY -> View.GONE
                    else -> View.VISIBLE
                }
                // In the error state the button is rendered with no reward data.
                ctaButtonView.updateView(null)
                ctaButtonView.setOnClickListener {
                    onErrorClicked(state, viewModel)
                }
            }
        }
    }

    /**
     * A null or non-Show state is ignored, so clearing the stream does not close an open page.
     */
    private fun handleBottomSheetState(state: DailyRewardBottomSheetViewState?) {
        if (state is DailyRewardBottomSheetViewState.Show) {
            showDetailPage(state.toastMessage)
        }
    }

    private fun handleToastState(state: DailyRewardToastViewState?) {
        if (state is DailyRewardToastViewState.Show) {
            // requireContext throws if the fragment is no longer attached when the state arrives.
            val context = feedFragment.requireContext()
            DailyRewardToast.show(context, state.message)
        }
    }

    private fun handleInterstitialState(state: DailyRewardInterstitialViewState) {
        if (state is DailyRewardInterstitialViewState.Show) {
            showInterstitialAd()
        }
    }

    /**
     * A null bannerPlacementId is passed to the bottom sheet intent unchanged.
     */
    private fun startDetailActivity(unitId: String, toastMessage: String?, bannerPlacementId: String?) {
        val context = feedFragment.requireContext()
        val intent = DailyRewardBottomSheetActivity.getIntent(
            context,
            unitId,
            toastMessage,
            bannerPlacementId,
        )
        detailPageLauncher.launch(intent)
    }

    private fun logDetailBannerError(it: Throwable) {
        BuzzLog.e("DailyRewardForFeedFragment", "getDetailBannerPlacementId error", it)
    }

    /**
     * Unlike the detail page, this path requires a non-null placement id.
     */
    private fun startInterstitialActivity(bannerPlacementId: String) {
        val context = feedFragment.requireContext()
        val intent = DailyRewardInterstitialActivity.getIntent(context, bannerPlacementId)
        interstitialLauncher.launch(intent)
    }

    private fun logInterstitialBannerError(it: Throwable) {
        BuzzLog.e("DailyRewardForFeedFragment", "getDetailBannerPlacementId error", it)
    }

    /**
     * Calling clearObservers first lets init be called again, for example after the view is
     * recreated, without stacking duplicate observers or keeping stale subscriptions. The theme is
     * applied before observation begins, so the first CTA state is drawn with it.
     */
    fun init(
        dailyRewardForFeedViewModel: DailyRewardForFeedViewModel,
        dailyRewardCtaButtonView: DailyRewardCtaButtonView,
        unitId: String,
        feedTheme: BuzzAdFeedTheme,
    ) {
        clearObservers()

        viewModel = dailyRewardForFeedViewModel
        ctaButtonView = dailyRewardCtaButtonView
        this.unitId = unitId
        disposables = CompositeDisposable()

        ctaButtonView?.setFeedTheme(feedTheme)

        observeViewModel()
    }

    /**
     * Must run when the fragment's view is destroyed; afterwards, results that arrive late are
     * ignored until init is called again.
     */
    fun onDestroyView() {
        clearObservers()
    }
}
