/*
 * Hides the activity's toast layout when its animation finishes, then calls an optional callback
 * so callers can chain work after the toast is gone.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import android.view.View
import android.view.animation.Animation

class LuckyBoxToastAnimationListener internal constructor(
    private val activity: LuckyBoxActivity,
    private val toastHideEndListener: (() -> Unit)?
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        // Do nothing
    }

    override fun onAnimationEnd(animation: Animation) {
        (activity.binding.toastLayout.root as View).visibility = View.GONE
        // A null callback is skipped, but the layout is hidden either way, before the callback
        // runs.
        toastHideEndListener?.invoke()
    }

    override fun onAnimationRepeat(animation: Animation) {
        // Do nothing
    }
}
