/*
 * Request settings used both at the top of the remote config and inside each filter, grouping ad,
 * content and rewarded content sections plus a request_target string.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.dto

import com.google.gson.annotations.SerializedName

data class FeedRequestData(
    @SerializedName("ad")
    val adConfig: FeedRequestAdConfig? = null,
    @SerializedName("content")
    val contentConfig: FeedRequestContentConfig? = null,
    @SerializedName("rewarded_content")
    val rewardedContentConfig: FeedRequestRewardedContentConfig? = null,
    @SerializedName("request_target")
    val requestTarget: String? = null,
)
