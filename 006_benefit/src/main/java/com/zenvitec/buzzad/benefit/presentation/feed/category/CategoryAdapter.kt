/*
 * A RecyclerView adapter whose only item view is one FeedCategoryLayout, colored through selected
 * and unselected state lists. Categories and the change listener pass straight through to that
 * layout, which also supplies the item count.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.category

import android.content.Context
import android.content.res.ColorStateList
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

class CategoryAdapter(
    context: Context,
    @ColorInt textSelectedColor: Int,
    @ColorInt textDefaultColor: Int,
    @ColorInt backgroundSelectedColor: Int,
    @ColorInt backgroundDefaultColor: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Built once per adapter, so every view holder wraps this same view instance.
     */
    private val categoryLayout: FeedCategoryLayout = FeedCategoryLayout(context).apply {
        setCategoryColorStateList(createColorStateList(textSelectedColor, textDefaultColor))
        setBackgroundColorStateList(createColorStateList(backgroundSelectedColor, backgroundDefaultColor))
    }

    private fun createColorStateList(@ColorInt selectedColor: Int, @ColorInt defaultColor: Int): ColorStateList {
        val selectedState = intArrayOf(android.R.attr.state_selected)
        // A negative attribute id matches when the state is absent. Selected is listed first
        // because ColorStateList uses the first matching state set.
        val defaultState = intArrayOf(-android.R.attr.state_selected)
        val states = arrayOf<IntArray>(
            selectedState,
            defaultState
        )
        val colors = intArrayOf(
            selectedColor,
            defaultColor
        )
        return ColorStateList(states, colors)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A View can have only one parent, so the shared layout is detached before it is wrapped
        // again; adding it to a new parent while it is still attached would throw.
        if (categoryLayout.parent != null) {
            (categoryLayout.parent as ViewGroup).removeView(categoryLayout)
        }
        return object : RecyclerView.ViewHolder(categoryLayout) {}
    }

    /**
     * Nothing to bind, since the layout renders its own categories.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

    override fun getItemCount(): Int = categoryLayout.itemCount

    fun setCategories(categories: List<FeedCategory>) {
        categoryLayout.setCategories(categories)
    }

    fun setOnCategoryChangedListener(onCategoryChangedListener: OnCategoryChangedListener) {
        categoryLayout.setOnCategoryChangedListener(onCategoryChangedListener)
    }
}
