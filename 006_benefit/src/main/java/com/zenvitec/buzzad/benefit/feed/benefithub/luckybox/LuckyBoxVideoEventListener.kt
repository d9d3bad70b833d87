/*
 * Reacts to video player events for the activity's upper video ad view. When the video ends or the
 * player reports an error, it hides that view and animates the remaining content into the freed
 * space. Landing, pause, replay, resume and start events are ignored.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import android.view.View

import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager

import com.zenvitec.buzzad.benefit.presentation.video.VideoErrorStatus
import com.zenvitec.buzzad.benefit.presentation.video.VideoEventListener
import com.zenvitec.lib.BuzzLog

class LuckyBoxVideoEventListener internal constructor(
    private val activity: LuckyBoxActivity
) : VideoEventListener {
    override fun onLanding() {
        // Do nothing
    }

    override fun onPause() {
        // Do nothing
    }

    override fun onReplay() {
        // Do nothing
    }

    override fun onResume() {
        // Do nothing
    }

    override fun onVideoEnded() {
        (activity.binding.upperVideoAdView as View).visibility = View.GONE
        // Called after the visibility change but before the next layout pass, so ChangeBounds
        // animates the content view's children from their current bounds to their new ones.
        TransitionManager.beginDelayedTransition(activity.binding.contentView, ChangeBounds())
    }

    override fun onVideoStarted() {
        // Do nothing
    }

    override fun onError(videoErrorStatus: VideoErrorStatus, errorMessage: String?) {
        // When the Covi video player fails, the upper video ad view is hidden
        BuzzLog.e("LuckyBoxActivity", "Covi video ad error: $videoErrorStatus, $errorMessage")
        (activity.binding.upperVideoAdView as View).visibility = View.GONE
        // Same collapse as onVideoEnded, so a failed player leaves no blank area above the
        // content.
        TransitionManager.beginDelayedTransition(activity.binding.contentView, ChangeBounds())
    }
}
