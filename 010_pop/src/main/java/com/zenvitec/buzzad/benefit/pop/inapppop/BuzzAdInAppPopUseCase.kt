/*
 * Owns the hover view of the in-app pop and the PopHoverViewController that drives it. show picks
 * a container and tears down any earlier pop through hide. It then creates a HoverView, adds it
 * full-size to that container and starts a new controller on it. hide releases the controller and
 * detaches the view.
 */
package com.zenvitec.buzzad.benefit.pop.inapppop

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.ViewGroup
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.PopHoverViewController
import com.zenvitec.buzzad.benefit.pop.domain.model.PopParams
import com.zenvitec.buzzad.benefit.presentation.feed.container.FeedContainerType
import io.mattcarroll.hover.HoverView

class BuzzAdInAppPopUseCase(
    private val popConfig: PopConfig
) {
    private var popHoverViewController: PopHoverViewController? = null
    private var hoverView: HoverView? = null
    private var container: ViewGroup? = null

    fun show(
        activity: Activity,
        popParams: PopParams,
        container: ViewGroup? = null
    ) {
        // Without an explicit container, the root view of the activity's content view is used, so
        // the pop spans the whole window.
        this.container = container ?: activity.findViewById<View>(android.R.id.content).rootView as ViewGroup

        // Releases the previous controller before a new one is made in showPop.
        hide()
        showPop(activity, popParams)
    }

    fun hide() {
        popHoverViewController?.release()
        removeHoverView()
    }

    private fun showPop(activity: Activity, popParams: PopParams) {
        popHoverViewController = PopHoverViewController(
            activity.applicationContext,
            popConfig,
            popParams,
            true,
            createHoverView(activity)
        ).apply {
            // The in-app pop always opens the feed in full screen
            setFeedOpenInterceptor { feedOpenTask -> feedOpenTask(FeedContainerType.FullScreen) }
        }
        popHoverViewController?.showPop()
    }

    private fun createHoverView(activity: Activity): HoverView {
        val hoverView = HoverView.createForView(activity)
        // addView must come before the layout params are touched, because it assigns default
        // params that are then widened to MATCH_PARENT; show always sets the container before this
        // point.
        container?.addView(hoverView)

        hoverView.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        // elevation exists only from API 21; the large value draws the pop above sibling views
        // with lower elevation.
        if (Build.VERSION.SDK_INT >= 21) {
            hoverView.elevation = 1000f
        }

        this.hoverView = hoverView
        return hoverView
    }

    private fun removeHoverView() {
        hoverView?.let {
            container?.removeView(it)
        }
        // Cleared even without a container, so a later hide does not try to remove the same view
        // again.
        hoverView = null
    }
}
