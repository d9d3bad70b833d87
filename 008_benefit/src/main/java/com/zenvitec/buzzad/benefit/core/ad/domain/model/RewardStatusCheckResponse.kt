/*
 * Gson fills this from the status check's JSON. A missing or unlisted "result" value leaves result
 * null, so callers must handle a fourth case.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.model

import com.google.gson.annotations.SerializedName

/** Whether a reward the user earned has been given. */
data class RewardStatusCheckResponse(
    @SerializedName("result")
    val result: RewardStatus?,
) {
    enum class RewardStatus {
        @SerializedName("success")
        SUCCESS,
        @SerializedName("pending")
        PENDING,
        @SerializedName("failure")
        FAILURE,
    }
}
