/*
 * Builds one TextView chip per category inside a horizontal LinearLayout and tracks the choice
 * through each chip's selected state. The colors must be set before setCategories, because each
 * chip reads them only when it is created. A tap on an unselected chip moves the selection and
 * calls the listener, while a tap on the selected chip does nothing.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.category

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat

/**
 * One row of category chips; the first is selected at the start and a tap selects another and tells the
 * listener. It is a list row of its own: [itemCount] is 1 once it has categories.
 */
open class FeedCategoryLayout(context: Context) : HorizontalScrollView(context) {
    /**
     * Holds the chips, because a HorizontalScrollView takes only one direct child.
     */
    private val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    private var textColors: ColorStateList? = null
    private var backgroundColors: ColorStateList? = null
    private var listener: OnCategoryChangedListener? = null

    /**
     * The whole row counts as one list item: 5 chips give 1, and no chips give 0.
     */
    val itemCount: Int
        get() = if (row.childCount > 0) 1 else 0

    init {
        isHorizontalScrollBarEnabled = false
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(row)
    }

    fun setCategoryColorStateList(colors: ColorStateList) {
        textColors = colors
    }

    fun setBackgroundColorStateList(colors: ColorStateList) {
        backgroundColors = colors
    }

    fun setOnCategoryChangedListener(onCategoryChangedListener: OnCategoryChangedListener) {
        listener = onCategoryChangedListener
    }

    fun setCategories(categories: List<FeedCategory>) {
        // Old chips are removed first, so a second call replaces the set and selects the new first
        // chip.
        row.removeAllViews()
        // 12dp is turned to pixels once: at density 2 that is 24px on the sides and 12px on the
        // top and bottom.
        val padding = dp(12)
        categories.forEachIndexed { index, category ->
            row.addView(TextView(context).apply {
                text = category.displayText
                gravity = Gravity.CENTER
                setPadding(padding, padding / 2, padding, padding / 2)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                this@FeedCategoryLayout.textColors?.let { setTextColor(it) }
                // A chip gets the tinted default button background only when background colors
                // were set; otherwise it has none.
                backgroundColors?.let { ViewCompat.setBackgroundTintList(this, it); setBackgroundResource(android.R.drawable.btn_default) }
                isSelected = index == 0
                setOnClickListener { select(this, category) }
            }, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                setMargins(dp(4), dp(8), dp(4), dp(8))
            })
        }
    }

    private fun select(view: TextView, category: FeedCategory) {
        // Stops a repeat tap from calling the listener again.
        if (view.isSelected) return
        // Compared by identity, so only the tapped chip ends up selected.
        for (i in 0 until row.childCount) row.getChildAt(i).isSelected = row.getChildAt(i) === view
        listener?.onCategoryChanged(category)
    }

    /**
     * Truncates: 4dp at density 1.5 is 6px, and 12dp at density 2.625 is 31px.
     */
    private fun dp(value: Int) = (value * resources.displayMetrics.density).toInt()
}
