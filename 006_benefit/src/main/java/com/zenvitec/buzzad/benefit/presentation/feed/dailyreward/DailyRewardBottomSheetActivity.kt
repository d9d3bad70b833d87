/*
 * Shows the daily reward flow in a bottom sheet and reports the outcome to the caller that
 * launched it. The caller builds the launch intent with getIntent. onCreate then pulls
 * dependencies from the feed component registered for the unit id, creates one view model shared
 * by both pages, and observes the toast state and the daily reward. Each reward change refreshes
 * the sheet, and the fragment getter picks the detail page once the entry point is attended,
 * otherwise the check-in page with its header. finish() always returns RESULT_OK with the checkbox
 * state and the attendance flag. Callers can swap back-press handling with overwriteOnBackPressed
 * and undo it with restoreOnBackPressed.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.dailyreward

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.annotation.RestrictTo
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeedTheme
import com.zenvitec.buzzad.benefit.presentation.feed.FeedThemeManager
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.viewstate.DailyRewardToastViewState
import com.zenvitec.buzzad.benefit.presentation.feed.di.FeedComponentProvider
import com.zenvitec.buzzresource.bottomsheet.ZenvitecBottomSheet
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.BuzzLog
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * A bottom sheet that handles check in and display of daily reward payments.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class DailyRewardBottomSheetActivity : ZenvitecBottomSheet() {
    companion object {
        private const val TAG = "DailyRewardBottomSheetActivity"

        private const val KEY_WRAP_CONTENT = "com.zenvitec.buzzresource.bottomsheet.KEY_WRAP_CONTENT"
        private const val KEY_UNIT_ID = "com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.KEY_UNIT_ID"
        private const val KEY_TOAST_MESSAGE = "com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.KEY_TOAST_MESSAGE"
        private const val KEY_BANNER_PLACEMENT_ID = "com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.KEY_BANNER_PLACEMENT_ID"

        /**
         * This value is true if the "do not show today" checkbox is checked.
         */
        const val RESULT_DATA_KEY_DO_NOT_SHOW_TODAY = "com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.RESULT_DATA_KEY_DO_NOT_SHOW_TODAY"

        /**
         * This value is true if the daily reward has been attended when the bottom sheet closes.
         */
        const val RESULT_DATA_KEY_DETAIL_PAGE_CLOSED_SUCCESSFULLY = "com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.RESULT_DATA_KEY_DETAIL_PAGE_CLOSED_SUCCESSFULLY"

        /**
         * KEY_WRAP_CONTENT is always set to true. The toast and banner extras are added only when
         * non-empty, so a toastMessage of "" leaves KEY_TOAST_MESSAGE absent and showToastMessage
         * shows nothing.
         */
        fun getIntent(context: Context, unitId: String, toastMessage: String?, bannerPlacementId: String?): Intent {
            return Intent(context, DailyRewardBottomSheetActivity::class.java).apply {
                putExtra(KEY_WRAP_CONTENT, true)
                putExtra(KEY_UNIT_ID, unitId)
                if (!toastMessage.isNullOrEmpty()) {
                    putExtra(KEY_TOAST_MESSAGE, toastMessage)
                }
                if (!bannerPlacementId.isNullOrEmpty()) {
                    putExtra(KEY_BANNER_PLACEMENT_ID, bannerPlacementId)
                }
            }
        }
    }

    /**
     * Filled by lastFeedComponent.inject(this) in injectFeedComponent and used by
     * initViewModelAndFragments, so those two calls must run in that order.
     */
    @Inject
    lateinit var viewModelFactory: DailyRewardBottomSheetViewModelFactory

    private lateinit var viewModel: DailyRewardBottomSheetViewModel
    private lateinit var feedTheme: BuzzAdFeedTheme

    private lateinit var checkInFragment: DailyRewardBottomSheetCheckInFragment
    private lateinit var detailPageFragment: DailyRewardBottomSheetDetailPageFragment
    private lateinit var checkInHeaderView: View
    private lateinit var doNotShowTodayCheckBox: CheckBox

    /**
     * When true, onBackPressed runs onBackPressedOverride instead of the default handling, even if
     * the override is null.
     */
    private var backPressOverwritten = false
    private var onBackPressedOverride: (() -> Unit)? = null
    private val disposables = CompositeDisposable()

    /**
     * Each failed lookup (no registered provider, no unit id extra, no feed component for the
     * unit) throws IllegalStateException, which onCreate catches before closing the sheet.
     */
    private fun injectFeedComponent() {
        val feedComponentProvider = Injection.providerMap["BuzzAdBenefit"] as FeedComponentProvider?
            ?: throw IllegalStateException("BuzzAdBenefit must be initialized first")
        val unitId = intent.getStringExtra(KEY_UNIT_ID)
            ?: throw IllegalStateException("unitId must be provided")
        val lastFeedComponent = feedComponentProvider.getLastFeedComponent(unitId)
            ?: throw IllegalStateException("BuzzAdBenefit must be initialized first")
        lastFeedComponent.inject(this)
        feedTheme = FeedThemeManager.get(unitId)
    }

    /**
     * The view model is scoped to this activity and handed to both fragments. An attendance
     * request made from the check-in page therefore updates the dailyReward value observed here.
     */
    private fun initViewModelAndFragments() {
        viewModel = ViewModelProvider(this, viewModelFactory)[DailyRewardBottomSheetViewModel::class.java]

        checkInFragment = DailyRewardBottomSheetCheckInFragment(viewModel, feedTheme)
        detailPageFragment = DailyRewardBottomSheetDetailPageFragment(viewModel, feedTheme)
    }

    private fun initCheckInHeaderView() {
        checkInHeaderView = View.inflate(this, R.layout.bzv_fragment_feed_daily_reward_check_in_header, null)
        doNotShowTodayCheckBox = checkInHeaderView.findViewById(R.id.checkbox)
    }

    /**
     * Re-evaluated on every read. An attended entry point gives the detail page with no header.
     * Anything else, including a null reward, gives the check-in page with the header.
     */
    override val fragment: Fragment
        get() = if (viewModel.dailyReward.value?.entryPoint?.isAttended == true) {
            clearHeaderView()
            detailPageFragment
        } else {
            setHeaderView(checkInHeaderView)
            checkInFragment
        }

    private fun showToastMessage() = intent.getStringExtra(KEY_TOAST_MESSAGE)?.also { message ->
        DailyRewardToast.show(this, message)
    }

    /**
     * The checkbox only counts while the check-in page is the one chosen, so after attendance the
     * result always reports false.
     */
    private fun isDoNotShowTodayChecked() = if (viewModel.dailyReward.value?.entryPoint?.isAttended == true) {
        // if detail page is showing, return false
        false
    } else {
        doNotShowTodayCheckBox.isChecked
    }

    private fun handleToastViewState(toastState: DailyRewardToastViewState) {
        if (toastState is DailyRewardToastViewState.Show) {
            DailyRewardToast.show(context = this, message = toastState.message)
        }
    }

    /**
     * The fragment getter reads viewModel.dailyReward itself, so only a refresh is needed here.
     */
    private fun handleDailyRewardChanged(dailyReward: DailyReward?) {
        refreshBottomSheetContainer()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // Do not restore a recreated bottom sheet; close it instead.
            forceFinish()
            return
        }

        // Initialization fails when the unit id or the feed component is missing
        try {
            // Injection must come first because it supplies viewModelFactory and feedTheme.
            injectFeedComponent()
            initViewModelAndFragments()
        } catch (e: Exception) {
            BuzzLog.e(TAG, "Failed to initialize.", e)
            forceFinish()
            return
        }

        // The header is built before super.onCreate so that the fragment getter can attach it.
        initCheckInHeaderView()

        super.onCreate(savedInstanceState)
        showToastMessage()
        // Toasts from the view model are shown only for the Show state, while this activity's
        // lifecycle is active.
        viewModel.dailyRewardToastViewState.observe(this) {
            handleToastViewState(it)
        }
        viewModel.dailyReward.observe(this) {
            handleDailyRewardChanged(it)
        }
    }

    override fun onBackPressed() {
        if (backPressOverwritten) {
            onBackPressedOverride?.invoke()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The result is always RESULT_OK. For example, an unchecked box with an attended entry point
     * returns false for do-not-show and true for detail-page-closed.
     */
    override fun finish() {
        val returnIntent = Intent()
        returnIntent.putExtra(
            RESULT_DATA_KEY_DO_NOT_SHOW_TODAY,
            isDoNotShowTodayChecked(),
        )
        returnIntent.putExtra(
            RESULT_DATA_KEY_DETAIL_PAGE_CLOSED_SUCCESSFULLY,
            viewModel.dailyReward.value?.entryPoint?.isAttended == true,
        )
        setResult(RESULT_OK, returnIntent)
        super.finish()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Stays in effect until restoreOnBackPressed clears both fields.
     */
    fun overwriteOnBackPressed(onBackPressed: () -> Unit) {
        backPressOverwritten = true
        onBackPressedOverride = onBackPressed
    }

    fun restoreOnBackPressed() {
        backPressOverwritten = false
        onBackPressedOverride = null
    }
}
