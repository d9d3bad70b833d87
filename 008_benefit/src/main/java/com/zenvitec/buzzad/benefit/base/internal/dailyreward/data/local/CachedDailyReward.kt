/*
 * Pairs a daily reward with the calendar date on which it was cached and converts the pair to and
 * from JSON with Gson. isValid builds today's date from the current clock and default time zone,
 * then compares day, month, year and time zone ID. A cache therefore stops counting after local
 * midnight or when the device time zone changes.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.local

import androidx.annotation.VisibleForTesting
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.google.gson.Gson
import java.util.Calendar
import java.util.TimeZone

data class CachedDailyReward(
    val dailyReward: DailyReward,
    val date: Date = currentDate,
) {
    data class Date(
        val day: Int,
        val month: Int,
        val year: Int,
        val timeZone: String = TimeZone.getDefault().id,
    ) {
        fun isSameDay(other: Date): Boolean {
            return if (timeZone == other.timeZone &&
                day == other.day &&
                month == other.month &&
                year == other.year
            ) {
                true
            } else {
                false
            }
        }

        companion object {
            fun from(timestamp: Long, timeZone: TimeZone): Date {
                val calendar = Calendar.getInstance(timeZone)
                calendar.timeInMillis = timestamp
                return Date(
                    calendar.get(Calendar.DAY_OF_MONTH),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.YEAR),
                    timeZone.id
                )
            }
        }
    }

    fun isValid(): Boolean = currentDate.isSameDay(date)

    fun toJsonString(): String = Gson().toJson(this)

    companion object {
        fun fromJsonString(jsonString: String): CachedDailyReward? {
            return try {
                Gson().fromJson(
                    jsonString,
                    CachedDailyReward::class.java
                )
            } catch (exception: Exception) {
                // Any Gson failure, such as malformed JSON, yields null, which the repository
                // treats the same as having no cache.
                null
            }
        }

        @get:VisibleForTesting
        val currentDate: Date
            get() = Date.from(System.currentTimeMillis(), TimeZone.getDefault())
    }
}
