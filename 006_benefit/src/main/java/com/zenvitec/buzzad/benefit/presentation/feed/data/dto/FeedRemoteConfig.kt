/*
 * Top-level feed configuration read by Gson: an auto-loading flag, a FeedRequestData block, and
 * optional lists of filters and tabs.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.dto

import com.google.gson.annotations.SerializedName

data class FeedRemoteConfig(
    @SerializedName("auto_loading")
    val autoLoadingEnabled: Boolean? = null,
    @SerializedName("data")
    val data: FeedRequestData? = null,
    @SerializedName("filters")
    val filters: List<FeedFilterConfig>? = null,
    @SerializedName("tabs")
    val tabs: List<FeedTabConfig>? = null,
)
