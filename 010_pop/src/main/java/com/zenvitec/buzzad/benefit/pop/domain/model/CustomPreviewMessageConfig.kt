/*
 * Describes a scheduled preview message as Gson reads it: text, landing URL, optional icon, an
 * hour-minute window and a date range kept as raw strings, and per-user caps on impressions and
 * clicks.
 */
package com.zenvitec.buzzad.benefit.pop.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Kotlin callers that leave out the caps get 3 per day and 5 in total for both impressions and
 * clicks; nothing here parses the time or date strings.
 */
@Keep
data class CustomPreviewMessageConfig(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("unit_id") val unitId: Long = 0,
    @SerializedName("message") val message: String,
    @SerializedName("landing_url") val landingUrl: String,
    @SerializedName("start_hour_minute") val startTime: String,
    @SerializedName("end_hour_minute") val endTime: String,
    @SerializedName("start_date") val startDate: String,
    @SerializedName("end_date") val endDate: String,
    @SerializedName("icon") val iconUrl: String?,
    @SerializedName("dipu") val dipu: Long = 3, // daily impression per user
    @SerializedName("tipu") val tipu: Long = 5, // total impression per user
    @SerializedName("dcpu") val dcpu: Long = 3, // daily click per user
    @SerializedName("tcpu") val tcpu: Long = 5, // total click per user
)
