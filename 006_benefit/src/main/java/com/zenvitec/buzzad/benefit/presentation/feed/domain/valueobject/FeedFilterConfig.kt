/*
 * Gson-mapped pairing of a filter's name with the FeedRequestData it selects; either may be null.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject

import com.google.gson.annotations.SerializedName

data class FeedFilterConfig(
    @SerializedName("name")
    val name: String? = null,

    @SerializedName("data")
    val data: FeedRequestData? = null
)
