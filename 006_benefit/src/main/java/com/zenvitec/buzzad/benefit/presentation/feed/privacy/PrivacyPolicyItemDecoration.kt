/*
 * Pushes a FeedPrivacyPolicyBanner row down inside a RecyclerView so that, when the list is
 * shorter than the area it shows, the banner sits at the bottom rather than right under the last
 * item. getItemOffsets acts only on banner views. It forces a measure and layout if the banner has
 * no height yet, then uses getRemainingHeight as the top offset. Other rows get no offset.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.privacy

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 마지막 아이템 기준으로 남은 영역만큼 위 마진 부여
 */
public class PrivacyPolicyItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (view is FeedPrivacyPolicyBanner) {
            // A banner not yet laid out reports height 0, so it is measured first to give it a
            // real size.
            if (view.getHeight() == 0) {
                measureAndLayout(view, parent)
            }
            outRect.set(0, getRemainingHeight(parent), 0, 0)
        }
    }

    /**
     * Visible height minus the summed heights of the children the layout manager holds, floored at
     * 0. For example, a height of 1000 with children of 300 and 500 gives 200, and children
     * totalling 1200 give 0. With no layout manager the result is 0.
     */
    private fun getRemainingHeight(parent: RecyclerView): Int {
        val layoutManager = parent.getLayoutManager() ?: return 0
        val childCount = layoutManager.getChildCount()
        val recyclerViewRect = Rect()
        // Only the on-screen part of the RecyclerView counts toward the available height.
        parent.getGlobalVisibleRect(recyclerViewRect)
        val totalRemainingHeight: Int = recyclerViewRect.bottom - recyclerViewRect.top
        var consumedHeight = 0
        for (i in 0 until childCount) {
            val view = layoutManager.getChildAt(i)
            if (view == null) {
                continue
            }
            consumedHeight += view.getHeight()
        }
        val remainingHeight = (totalRemainingHeight - consumedHeight)
        return if (remainingHeight > 0) remainingHeight else 0
    }

    private fun measureAndLayout(view: View, parent: ViewGroup) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        val widthSpec: Int = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY)
        // Width is pinned to the parent, while height is left unspecified so the banner takes its
        // content height.
        val heightSpec: Int = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED)
        val childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
            parent.getPaddingLeft() + parent.getPaddingRight(),
            view.getLayoutParams().width)
        val childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
            parent.getPaddingTop() + parent.getPaddingBottom(),
            view.getLayoutParams().height)
        view.measure(childWidthSpec, childHeightSpec)
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight())
    }
}
