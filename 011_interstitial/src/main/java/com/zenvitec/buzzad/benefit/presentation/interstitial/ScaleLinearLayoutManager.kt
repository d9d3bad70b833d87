/*
 * A horizontal LinearLayoutManager that rescales and fades every attached child after each layout
 * pass and each horizontal scroll, according to the fraction of the child's scaled area that is
 * visible on screen.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.min

class ScaleLinearLayoutManager(context: Context?) :
    LinearLayoutManager(context, HORIZONTAL, false) {
    // Shrinks and fades children by how much of each one is visible
    private fun scaleChildren() {
        for (i in 0 until this.childCount) {
            val view = this.getChildAt(i) as View
            val visibleRatio = getVisibleRatio(view)
            // Scale runs from 0.9 to 1 and alpha from 0.5 to 1: a half-visible child (ratio 0.5)
            // gets scale 0.95 and alpha 0.75.
            var scale = (0.9f + visibleRatio / 10)
            if (scale > 1) {
                scale = 1f
            }
            view.scaleX = scale
            view.scaleY = scale
            view.alpha = (min(0.5f + visibleRatio / 2, 1f))
        }
    }

    private fun getVisibleRatio(view: View): Float {
        val visibleRect = Rect()
        // A child entirely off screen gets ratio 0, so it gets scale 0.9 and alpha 0.5.
        if (!view.getGlobalVisibleRect(visibleRect)) return 0.00f
        val area = visibleRect.height() * visibleRect.width()
        val originalArea = view.height * view.scaleY * view.width * view.scaleX
        return area / originalArea
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        scaleChildren()
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?
    ): Int {
        // Reports no movement when the orientation is not horizontal.
        return if (orientation == HORIZONTAL) {
            val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
            scaleChildren()
            scrolled
        } else 0
    }
}
