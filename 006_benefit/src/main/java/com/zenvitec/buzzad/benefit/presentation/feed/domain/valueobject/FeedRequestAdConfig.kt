/*
 * Gson-mapped wrapper holding the query_params object of a feed ad request.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject

import com.google.gson.annotations.SerializedName

data class FeedRequestAdConfig(
    @SerializedName("query_params")
    val queryParams: FeedAdQueryParamsConfig
)
