/*
 * Internal Gson envelope holding the feed config and its expires_at value as a nullable Long.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.dto

import com.google.gson.annotations.SerializedName

internal data class FeedRemoteConfigResponse(
    @SerializedName("config")
    val config: FeedRemoteConfig? = null,
    @SerializedName("expires_at")
    val expiresAt: Long? = null,
)
