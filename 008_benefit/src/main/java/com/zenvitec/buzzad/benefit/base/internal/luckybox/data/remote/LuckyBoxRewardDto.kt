/*
 * Gson-mapped reward response; every field is nullable, and continuous holds a nested reward
 * amount and message.
 */
package com.zenvitec.buzzad.benefit.base.internal.luckybox.data.remote

import com.google.gson.annotations.SerializedName

data class LuckyBoxRewardDto(
    @SerializedName("reward_amount")
    val rewardAmount: Int?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("continuous")
    val continuousDto: ContinuousDto?,
) {
    data class ContinuousDto(
        @SerializedName("reward_amount")
        val rewardAmount: Int?,
        @SerializedName("message")
        val message: String?,
    )
}
