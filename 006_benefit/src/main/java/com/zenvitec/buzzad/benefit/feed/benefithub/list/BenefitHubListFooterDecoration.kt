/*
 * Pushes the footer row down so it sits at the bottom of the RecyclerView when the items above it
 * do not fill the visible height. For the footer, getItemOffsets first measures the row if it has
 * not been laid out yet. It then adds the leftover height as a top offset. The leftover is the
 * parent's inner height minus the heights of the attached children, floored at zero.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.list

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

internal class BenefitHubListFooterDecoration : RecyclerView.ItemDecoration() {

    /**
     * Only attached children are summed, the footer included. Example: a height of 1000 with
     * padding 20 top and 20 bottom, and children of 300 and 200, gives 460.
     */
    private fun getRemainingHeight(parent: RecyclerView): Int {
        val layoutManager = parent.layoutManager ?: return 0
        var totalChildHeight = 0
        for (i in 0 until layoutManager.childCount) layoutManager.getChildAt(i)
            ?.let { totalChildHeight += it.height }

        val remainingHeight =
            parent.height - parent.paddingTop - parent.paddingBottom - totalChildHeight
        return if (remainingHeight > 0) remainingHeight else 0
    }

    /**
     * A footer that has not been laid out reports height 0. It is measured at the parent's exact
     * width with an unbounded height, then laid out at that size so that getRemainingHeight counts
     * it.
     */
    private fun measureAndLayout(view: View, parent: ViewGroup) {
        if (view.layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        view.measure(
            ViewGroup.getChildMeasureSpec(
                widthSpec,
                parent.paddingLeft + parent.paddingRight,
                view.layoutParams.width
            ),
            ViewGroup.getChildMeasureSpec(
                heightSpec,
                parent.paddingTop + parent.paddingBottom,
                view.layoutParams.height
            )
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val focusAdapterPosition = parent.getChildAdapterPosition(view)
        // Views with no adapter position, such as ones being removed, get no offset.
        if (focusAdapterPosition < 0) {
            return
        }

        val adapter = parent.adapter!!
        val viewType = adapter.getItemViewType(focusAdapterPosition)
        // The FOOTER ordinal matches how BenefitHubListAdapter reports its view types.
        if (viewType == FeedListItem.ViewType.FOOTER.ordinal) {
            if (view.height == 0) {
                measureAndLayout(view, parent)
            }

            val bottomGap = getRemainingHeight(parent)
            outRect.set(0, bottomGap, 0, 0)
        }
    }

}
