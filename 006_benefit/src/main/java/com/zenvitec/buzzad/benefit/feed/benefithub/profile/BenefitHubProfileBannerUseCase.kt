/*
 * Decides whether the profile banner may show. The user must have interacted with an ad, the
 * profile's birthYear must be 0, and the last close must fall on an earlier calendar day than now.
 * The close time is stored as a decimal string in a cache file through FileUtils, so it outlives
 * this instance, while the interaction flag lives only in memory.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.profile

import android.content.Context
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.core.utils.FileUtils
import java.util.Calendar
import java.util.Date

class BenefitHubProfileBannerUseCase {
    private var userInteractedWithAd = false

    fun setUserInteractedWithAd() {
        userInteractedWithAd = true
    }

    fun canShowProfileBanner(userProfile: UserProfile): Boolean {
        if (!userInteractedWithAd) {
            return false
        }
        if (userProfile.birthYear != 0) {
            return false
        }
        val savedTime = getProfileBannerClosedTimestamp()
        val currentTime = System.currentTimeMillis()

        return isDifferentDay(savedTime, currentTime)
    }

    fun setProfileBannerClosedTimestamp(closedTimestamp: Long) {
        FileUtils.writeCache(getAppContext(), PROFILE_BANNER_CLOSED_TIMESTAMP_FILE, closedTimestamp.toString())
    }

    private fun isDifferentDay(
        savedTimestamp: Long,
        currentTimestamp: Long,
    ): Boolean {
        // A saved time at or after now, for example after the clock is moved back, counts as a
        // different day, so it does not hold the banner back.
        if (savedTimestamp >= currentTimestamp) return true

        val cal1 = toCalendar(savedTimestamp)
        val cal2 = toCalendar(currentTimestamp)

        // Compares year and day-of-year in the default time zone. A close at 23:59 and a check at
        // 00:01 the next day therefore count as different days.
        return !isSameDay(cal1, cal2)
    }

    private fun getProfileBannerClosedTimestamp(): Long {
        return try {
            FileUtils.readCache(getAppContext(), PROFILE_BANNER_CLOSED_TIMESTAMP_FILE).toLong()
        } catch (e: Exception) {
            0L // If file doesn't exist or parsing fails, treat as old date
        }
    }

    private fun getAppContext(): Context {
        return BuzzAdBenefitBase.getInstance().core.applicationContext
    }

    private fun toCalendar(timestamp: Long): Calendar {
        return Calendar.getInstance().apply { time = Date(timestamp) }
    }

    private fun isSameDay(
        cal1: Calendar,
        cal2: Calendar,
    ) = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
        cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)

    companion object {
        private const val PROFILE_BANNER_CLOSED_TIMESTAMP_FILE =
            "com.zenvitec.buzzad.benefit.feed.benefithub.profile.profile_banner_closed_timestamp.txt"
    }
}
