/*
 * Records the height of each laid-out child by adapter position and adds those heights up to
 * estimate the list's vertical scroll offset.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class FeedLinearLayoutManager(context: Context?) : LinearLayoutManager(context) {
    // Last laid-out height of each adapter position, used to estimate the scroll offset
    private val positionHeights = HashMap<Int, Int>()

    fun getCalculatedVerticalScrollOffset(): Int {
        if (childCount == 0) {
            return 0
        } else {
            val view = getChildAt(0)!!
            val position = getPosition(view)
            // Example: the first child is at position 2 with y -30, and heights 100 and 120 are
            // recorded for positions 0 and 1; the result is 30 + 220, plus paddingTop. Positions
            // never laid out count as 0.
            var calculatedHeight = -view.y.toInt()

            for (p in 0 until position) {
                positionHeights[p]?.let { height ->
                    calculatedHeight += height
                }
            }
            return calculatedHeight + paddingTop
        }
    }

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        // Runs after each layout pass, so visible rows overwrite their older heights and rows no
        // longer visible keep their last recorded height.
        for (i in 0 until childCount) {
            val childPosition = getPosition(getChildAt(i)!!)
            positionHeights[childPosition] = getChildAt(i)!!.height
        }
    }
}
