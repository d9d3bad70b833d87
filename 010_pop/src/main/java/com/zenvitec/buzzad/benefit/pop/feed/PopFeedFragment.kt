/*
 * Feed screen that, after a successful non-zero ad reward, passes the ad view and reward amount to
 * the configured feedback handler. onRewarded first runs the base behaviour. It then checks the
 * reward and whether the fragment is still attached. Only after both checks pass does it create a
 * fresh handler instance from the pop config.
 */
package com.zenvitec.buzzad.benefit.pop.feed

import com.zenvitec.buzzad.benefit.pop.application.BuzzAdPopInternal
import com.zenvitec.buzzad.benefit.pop.feedback.PopFeedbackHandler
import com.zenvitec.buzzad.benefit.presentation.feed.FeedFragment
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import com.zenvitec.lib.BuzzLog

class PopFeedFragment : FeedFragment() {
    private val tag = PopFeedFragment::class.java.simpleName

    private fun canShowFeedback(): Boolean {
        if (context == null) {
            BuzzLog.w(tag, "Cannot show feedback: context is null.")
            return false
        }
        if (!isAdded) {
            BuzzLog.w(tag, "Cannot show feedback: fragment is not added to its activity.")
            return false
        }
        return true
    }

    override fun onRewarded(view: NativeAdView, nativeAd: NativeAd, rewardResult: RewardResult?) {
        super.onRewarded(view, nativeAd, rewardResult)
        val reward = nativeAd.getAvailableReward()
        // A reward of 0, or any result other than SUCCESS (including null), shows no feedback.
        val shouldShowFeedback = reward != 0 && rewardResult == RewardResult.SUCCESS
        if (canShowFeedback() && shouldShowFeedback) {
            // With no activity, or an activity without window focus, the handler is told not to
            // use a snackbar.
            val canUseSnackbar = activity?.hasWindowFocus() ?: false
            val feedbackHandler: PopFeedbackHandler = BuzzAdPopInternal.component.popConfig().getPopFeedbackHandlerClass().newInstance()
            context?.let { feedbackHandler.notifyNativeAdReward(it, view, canUseSnackbar, reward) }
        }
    }
}
