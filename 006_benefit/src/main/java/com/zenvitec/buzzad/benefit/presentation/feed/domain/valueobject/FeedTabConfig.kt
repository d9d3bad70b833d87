/*
 * Describes a feed tab whose request data sits either on the tab or in named filters, and the
 * filters win when present.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject

import com.google.gson.annotations.SerializedName

data class FeedTabConfig(
    @SerializedName("name") val name: String? = null,
    @SerializedName("data") val data: FeedRequestData? = null,
    @SerializedName("filters") val filters: List<FeedFilterConfig>? = null,
) {
    val firstRequestData: FeedRequestData?
        get() = filters?.getOrNull(0)?.data ?: data

    fun getRequestData(filterName: String? = null): FeedRequestData? {
        // With no filters, a null name returns the tab's own data, and a non-null name returns
        // null.
        if (filterName == null && this.filters == null) {
            return this.data
        }

        return this.filters?.firstOrNull { filter ->
            filter.name == filterName
        }?.data
    }
}
