/*
 * Content section of request data, holding a nullable enabled flag.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.dto

import com.google.gson.annotations.SerializedName

data class FeedRequestContentConfig(
    @SerializedName("enabled")
    val enabled: Boolean? = null,
)
