/*
 * Request body for the lucky box participate call; Gson writes each property under its snake_case
 * serialized name.
 */
package com.zenvitec.buzzad.benefit.base.internal.luckybox.data.remote

import com.google.gson.annotations.SerializedName

internal data class LuckyBoxRewardRequest(
    @SerializedName("event_name")
    val eventName: String,
    @SerializedName("device_id")
    val deviceId: Long,
    @SerializedName("publisher_user_id")
    val publisherUserId: String,
    @SerializedName("unit_id")
    val unitId: Long,
    @SerializedName("participation_day_index")
    val participationDayIndex: Int,
)
