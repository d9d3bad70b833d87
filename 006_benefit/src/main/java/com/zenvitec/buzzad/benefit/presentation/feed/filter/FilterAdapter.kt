/*
 * Shows one filter bar as a RecyclerView item. Construction builds a FeedFilterLayout with
 * selected and unselected colors taken from the theme, and setFilters, setOnFilterChangedListener
 * and the item count all delegate to that layout. Every holder wraps the same instance and binding
 * does nothing, so the bar's content comes only through setFilters.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.filter

import android.content.Context
import android.content.res.ColorStateList
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeedTheme
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecTheme

/**
 * One FeedFilterLayout is shared by every holder. buzzAdFeedTheme must also be a ZenvitecTheme, or
 * the casts below throw.
 */
class FilterAdapter(
    private val context: Context,
    private val buzzAdFeedTheme: BuzzAdFeedTheme
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Given createColorStateList's argument order, the text uses colorPrimary when unselected and
     * bz_text_overlay when selected, and the background uses colorPrimaryLight when unselected and
     * colorPrimary when selected.
     */
    private val filterLayout: FeedFilterLayout = FeedFilterLayout(context).apply {
        setFilterColorStateList(
            createColorStateList(
                0,
                (buzzAdFeedTheme as ZenvitecTheme<*>).colorPrimary,
                R.color.bz_text_overlay
            )
        )
        setBackgroundColorStateList(
            createColorStateList(
                0,
                (buzzAdFeedTheme as ZenvitecTheme<*>).colorPrimaryLight,
                (buzzAdFeedTheme as ZenvitecTheme<*>).colorPrimary,
            )
        )
    }

    private fun createColorStateList(
        @ColorRes resId: Int,
        @ColorRes defaultColor: Int,
        @ColorRes selectedColor: Int
    ): ColorStateList {
        // Returns the resource's color list if resId resolves; any exception, including the !!
        // failing on a null result, falls back to a list built from the two colors.
        return try {
            ContextCompat.getColorStateList(context, resId)!!
        } catch (e: Exception) {
            val colorStates = arrayOf(
                intArrayOf(android.R.attr.state_selected),
                intArrayOf(-android.R.attr.state_selected)
            )

            // Index-aligned with colorStates: the first entry applies when selected and the second
            // otherwise.
            val colors = intArrayOf(
                ContextCompat.getColor(context, selectedColor),
                ContextCompat.getColor(context, defaultColor)
            )

            ColorStateList(colorStates, colors)
        }
    }

    /**
     * A view can have only one parent, so the shared layout is detached from its current parent
     * before a new holder wraps it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        (filterLayout.parent as ViewGroup?)?.removeView(filterLayout)
        return object : RecyclerView.ViewHolder(filterLayout) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    override fun getItemCount(): Int = filterLayout.itemCount

    fun setFilters(filters: List<FeedFilter>) {
        filterLayout.setFilters(filters)
    }

    fun setOnFilterChangedListener(onFilterChangedListener: OnFilterChangedListener) {
        filterLayout.setOnFilterChangedListener(onFilterChangedListener)
    }
}
