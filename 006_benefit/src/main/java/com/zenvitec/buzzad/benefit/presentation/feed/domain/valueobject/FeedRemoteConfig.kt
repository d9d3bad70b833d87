/*
 * Gson-mapped feed configuration that resolves which FeedRequestData applies to a given tab and
 * filter. It may hold request data directly, a top-level filter list, or tabs that each carry
 * their own filters. When no tabs exist, the tab-aware lookups fall back to the top-level filters
 * or data.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

data class FeedRemoteConfig(
    @SerializedName("auto_loading")
    private val autoLoadingEnabled: Boolean,

    @SerializedName("data")
    val data: FeedRequestData? = null,

    @SerializedName("filters")
    val filters: List<FeedFilterConfig>? = null,

    @SerializedName("tabs")
    val tabs: List<FeedTabConfig>? = null
) {
    fun isAutoLoadingEnabled(): Boolean = autoLoadingEnabled

    /**
     * Null or empty tabs yield a single null name, so the list always has at least one entry.
     */
    val tabNames: List<String?>
        get() = tabs?.takeIf { it.isNotEmpty() }?.map { it.name } ?: listOf(null)

    fun isTabUiEnabled(): Boolean {
        tabs?.takeIf { it.isNotEmpty() }?.let {
            val hasMulti = it.size > 1
            // A lone tab counts only if its name is non-empty; one unnamed tab leaves the tab UI
            // off.
            val hasSingle = it.size == 1 && !TextUtils.isEmpty(it[0].name)
            return hasMulti || hasSingle
        }
        return false
    }

    fun getFilterNames(tabIndex: Int): List<String> {
        val targetTab = tabs?.getOrNull(tabIndex)
        // An out-of-range index, or no tabs at all, falls back to the top-level filters; unnamed
        // filters are dropped.
        val targetFilters: List<FeedFilterConfig>? = if (targetTab == null) filters else targetTab.filters

        return targetFilters?.mapNotNull { feedFilterConfig ->
            feedFilterConfig.name
        } ?: emptyList()
    }

    fun isFilterUiEnabled(tabIndex: Int) =
        getFilterNames(tabIndex).isNotEmpty()

    val allRequestData: List<FeedRequestData?>
        get() = tabs?.map { it.firstRequestData } ?: listOf(filters?.getOrNull(0)?.data ?: data)

    fun getRequestData(tabIndex: Int, filterName: String? = null): FeedRequestData? {
        // Without tabs, only index 0 resolves: a null filterName with no filters returns data;
        // otherwise the first filter whose name matches, else null.
        if (tabIndex == 0 && tabs == null) {
            if (filterName == null && filters == null) return data
            filters?.forEach { feedFilterConfig ->
                if (filterName == feedFilterConfig.name) return feedFilterConfig.data
            }
            return null
        }
        // No tabs with a nonzero index, or an index past the last tab, yields null.
        return tabs?.getOrNull(tabIndex)?.getRequestData(filterName)
    }
}
