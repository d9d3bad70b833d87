/*
 * Shows a vertical stack of point rows, five points to a full row, and marks progress on them.
 * setTotal discards all rows and rebuilds them from an amount. markPointsActive then sets selected
 * and activated states across the points in reading order. applyCustomRewardIcon swaps each
 * point's image and keeps the icon, so the next setTotal puts it back on the new points. Marks set
 * by markPointsActive are lost on each rebuild, so it must be called again after setTotal.
 */
package com.zenvitec.buzzad.benefit.presentation.bridgepoint

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.annotation.RequiresApi

import com.zenvitec.buzzad.benefit.base.R

class BridgePointLayout : LinearLayout {
    /**
     * Kept so setTotal can reapply it to rebuilt rows; while null, the points keep the images from
     * the inflated layout.
     */
    private var customRewardIcon: StateListDrawable? = null

    constructor(context: Context) : super(context) {
        setupLayout()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupLayout()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupLayout()
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes,
    ) {
        setupLayout()
    }

    private fun setupLayout() {
        orientation = VERTICAL
    }

    fun setTotal(context: Context, amount: Int) {
        removeAllViews()
        val layoutInflater = LayoutInflater.from(context)

        // One attached row per complete group of five: amount 12 inflates two rows, while zero or
        // a negative amount inflates none.
        for (idx in 1..(amount / 5)) {
            layoutInflater.inflate(R.layout.bz_bridge_point_layout, this)
        }

        val lastLayoutPointAmount = amount % 5
        if (lastLayoutPointAmount > 0) {
            // The partial row is inflated unattached so it can be trimmed before adding: with
            // amount 12 the remainder is 2, so 5 - 2 = 3 points are removed from the front,
            // leaving 2.
            val newLayout = layoutInflater.inflate(R.layout.bz_bridge_point_layout, this, false) as LinearLayout
            val shouldRemoveAmount = 5 - lastLayoutPointAmount
            for (idx in 1..shouldRemoveAmount) {
                newLayout.removeViewAt(0)
            }
            addView(newLayout)
        }

        customRewardIcon?.let { icon -> applyCustomRewardIcon(icon) }
    }

    /**
     * Points are counted across rows in order, and the first `numbers` become selected: numbers 7
     * over rows of 5 and 2 selects every point. Only the final point of the last row is activated,
     * whatever numbers is, and children that are not LinearLayouts are skipped.
     */
    fun markPointsActive(numbers: Int) {
        var totalIdx = 0
        for (rowIdx in 0 until childCount) {
            (getChildAt(rowIdx) as? LinearLayout)?.let {
                for (colIdx in 0 until it.childCount) {
                    (it.getChildAt(colIdx)).isSelected = totalIdx++ < numbers
                    (it.getChildAt(colIdx)).isActivated = rowIdx == childCount - 1 && colIdx == it.childCount - 1
                }
            }
        }
    }

    fun applyCustomRewardIcon(stateListDrawable: StateListDrawable) {
        this.customRewardIcon = stateListDrawable

        for (rowIdx in 0 until childCount) {
            (getChildAt(rowIdx) as? LinearLayout)?.let {
                for (colIdx in 0 until it.childCount) {
                    (it.getChildAt(colIdx) as ImageView).let { img ->
                        val drawable = stateListDrawable.mutate()
                        // Each point gets its own drawable built from the shared constant state,
                        // so one view's selected or activated state does not show on another. A
                        // child that is not an ImageView makes the cast throw.
                        img.setImageDrawable(drawable.constantState?.newDrawable())
                    }
                }
            }
        }
    }
}
