/*
 * Plays the switch from the pre-attendance screen to the post-attendance screen. runSuspend starts
 * a 100 ms fade-in of the after-attend layout and a 100 ms shrink of the reward image, then
 * returns without waiting for either animation. The shrink's end listener finishes the job: it
 * hides the old views, reveals the banner, animates the resulting bounds changes, tells the view
 * model attendance is complete and, if a video ad was given, shows it.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxDetail
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import kotlinx.coroutines.CoroutineScope

internal class AfterAttendAnimationCoroutine(
    private val activity: LuckyBoxActivity,
    private val luckyBoxDetail: LuckyBoxDetail,
    private val cpcAd: NativeAd?,
    private val videoAd: NativeAd?,
) {
    suspend fun runSuspend(scope: CoroutineScope) {
        // Scales to zero in both axes around the view's top centre (x pivot at half the width, y
        // pivot at 0); fillAfter keeps it collapsed until the listener hides it.
        val hideImageAnimation =
            ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, 0f).apply {
                duration = 100
                fillAfter = true
                setAnimationListener(
                    object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) = Unit

                        override fun onAnimationEnd(animation: Animation?) {
                            activity.binding.run {
                                animatingRewardLayout.visibility = View.GONE
                                attendButton.visibility = View.GONE
                                beforeAttendLayout.visibility = View.GONE
                                cpcAd?.let {
                                    cpcAdView.visibility = View.VISIBLE
                                }
                            }
                            // Hiding these views moves the rest of the content; ChangeBounds
                            // animates that move instead of letting it jump.
                            TransitionManager.beginDelayedTransition(activity.binding.contentView, ChangeBounds())
                            activity.viewModel.onAttendanceComplete()
                            videoAd?.let {
                                activity.showCoviAd(it)
                            }
                        }

                        override fun onAnimationRepeat(animation: Animation?) = Unit
                    },
                )
            }
        val showPointAnimation =
            AlphaAnimation(0f, 1f).apply {
                duration = 100
                fillAfter = true
            }

        activity.binding.run {
            // INVISIBLE keeps the old layout's space so nothing shifts during the animations; it
            // becomes GONE only in the end listener.
            beforeAttendLayout.visibility = View.INVISIBLE
            afterAttendLayout.startAnimation(showPointAnimation)
            afterAttendLayout.visibility = View.VISIBLE
            todayRewardedPointDescription.text = luckyBoxDetail.postCtaText.ifEmpty {
                activity.getString(R.string.zenvitec_feed_lucky_box_today_rewarded)
            }
            cpcAd?.let {
                // The banner is filled while hidden and is shown only after the image has shrunk.
                cpcAdView.visibility = View.INVISIBLE
                activity.renderCpcAdBannerContainer(it, luckyBoxDetail)
            }
            animatingRewardLayout.startAnimation(hideImageAnimation)
        }
    }
}
