/*
 * Describes one push notification entry read by Gson and derives its hour from scheduleHourMinute.
 */
package com.zenvitec.buzzad.benefit.core.models

import com.google.gson.annotations.SerializedName

data class PushRemoteConfigEntry(
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("schedule_hour_minute")
    val scheduleHourMinute: String
) {
    val hour: Int
    get() = try {
        // Recomputed on each access. "09:30" gives 9, and a string without a colon is parsed
        // whole. A non-numeric prefix gives -1, so a lookup for hour 0 to 23 skips it.
        scheduleHourMinute.substringBefore(":").toInt()
    } catch (e: NumberFormatException) {
        -1
    }
}
