/*
 * Draws a one-pixel line along the bottom edge of each visible child except the last, with one
 * shared paint.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.list

import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView

/** A hairline between the items of the hub's list. */
internal class BenefitHubListDivider : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { color = 0x14000000 }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Stops before the last child, so 4 children on screen get 3 lines; with 0 or 1 child the
        // range is empty.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val y = child.bottom.toFloat()
            c.drawRect(child.left.toFloat(), y, child.right.toFloat(), y + 1, paint)
        }
    }
}
