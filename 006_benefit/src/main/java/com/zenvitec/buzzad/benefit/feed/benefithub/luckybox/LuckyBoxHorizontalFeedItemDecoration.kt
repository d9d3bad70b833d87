/*
 * Works only through item offsets; the first ad gets none.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces the ads of a horizontal feed row 8dp apart. */
internal class LuckyBoxHorizontalFeedItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // 8dp is turned to pixels with the screen density and truncated: density 1.5 gives 12px
        // and 2.625 gives 21px.
        if (parent.getChildAdapterPosition(view) > 0) outRect.left = (8 * view.resources.displayMetrics.density).toInt()
    }
}
