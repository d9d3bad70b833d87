/*
 * Maps the reward information returned for a video click; the class is open so typed subclasses
 * can extend it.
 */
package com.zenvitec.buzzad.benefit.core.video.domain.model

import com.google.gson.annotations.SerializedName

/** What the server answers a video click with: where to post back once the video was watched. */
open class VideoRewardInfo(
    @SerializedName("postback_url") val postbackUrl: String?,
    @SerializedName("session_id") val sessionId: String?,
) {
    /**
     * Both fields must be non-null and non-empty, so an empty postbackUrl or a null sessionId
     * gives false.
     */
    fun isValid(): Boolean = !postbackUrl.isNullOrEmpty() && !sessionId.isNullOrEmpty()
}
