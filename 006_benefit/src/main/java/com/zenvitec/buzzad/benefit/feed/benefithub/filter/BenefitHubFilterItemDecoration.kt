/*
 * Works only through item offsets and draws nothing itself.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.filter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Puts space pixels between the filter chips of the hub's filter bar. */
internal class BenefitHubFilterItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only positions above 0 get the gap, so with space 10 three chips get offsets 0, 10, 10
        // and the first sits flush at the start.
        if (parent.getChildAdapterPosition(view) > 0) outRect.left = space
    }
}
