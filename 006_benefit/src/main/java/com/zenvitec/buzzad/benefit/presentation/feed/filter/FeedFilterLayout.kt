/*
 * Filter row that reuses FeedCategoryLayout's chips and selection. Filters go in as categories and
 * come back out as filters, so callers deal only in FeedFilter. The colors are passed straight to
 * the category row.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.filter

import android.content.Context
import android.content.res.ColorStateList
import com.zenvitec.buzzad.benefit.presentation.feed.category.FeedCategory
import com.zenvitec.buzzad.benefit.presentation.feed.category.FeedCategoryLayout
import com.zenvitec.buzzad.benefit.presentation.feed.category.OnCategoryChangedListener

/** One row of filter chips, drawn as the category row is; a tap selects a filter and tells the listener. */
class FeedFilterLayout(context: Context) : FeedCategoryLayout(context) {
    fun setFilterColorStateList(colors: ColorStateList) = setCategoryColorStateList(colors)

    /**
     * Each filter becomes a category from its type and display text, in the given order.
     */
    fun setFilters(filters: List<FeedFilter>) = setCategories(filters.map { FeedCategory(it.type, it.displayText) })

    /**
     * Wraps the filter listener in a category listener; on a tap, the selected category's tag and
     * display text are rebuilt into a new FeedFilter.
     */
    fun setOnFilterChangedListener(onFilterChangedListener: OnFilterChangedListener) =
        setOnCategoryChangedListener(object : OnCategoryChangedListener {
            override fun onCategoryChanged(category: FeedCategory) =
                onFilterChangedListener.onFilterChanged(FeedFilter(category.tag, category.displayText))
        })
}
