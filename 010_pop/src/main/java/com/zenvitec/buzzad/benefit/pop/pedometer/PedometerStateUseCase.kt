/*
 * Records the day of the week on which a pedometer milestone was reached and decides whether a
 * notification dot should show. The day is saved under one DataStore key, and the dot shows only
 * while it equals today's day. Only the day of the week is kept, so a value saved one Tuesday also
 * matches later Tuesdays until it is cleared.
 */
package com.zenvitec.buzzad.benefit.pop.pedometer

import com.zenvitec.buzzad.benefit.core.io.DataStore
import java.util.Calendar
import javax.inject.Inject

class PedometerStateUseCase @Inject constructor(val dataStore: DataStore) {
    companion object {
        val KEY_PEDOMETER_MILESTONE_REACH_DAY_OF_WEEK = "com.zenvitec.buzzad.benefit.pop.pedometer.KEY_PEDOMETER_MILESTONE_REACH_DAY_OF_WEEK"
    }

    fun shouldShowNotificationDot(): Boolean {
        val milestoneReachedDayOfWeek = getMilestoneReachDayOfWeek()
        // -1 means nothing is stored. Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7, so if 3 was
        // saved, the dot shows on a Tuesday only.
        return milestoneReachedDayOfWeek != -1 && milestoneReachedDayOfWeek == getDayOfWeek()
    }

    fun saveMilestoneReachDayOfWeek() {
        dataStore.set(KEY_PEDOMETER_MILESTONE_REACH_DAY_OF_WEEK, getDayOfWeek())
    }

    fun clearMilestoneReachDayOfWeek() {
        dataStore.delete(KEY_PEDOMETER_MILESTONE_REACH_DAY_OF_WEEK)
    }

    fun getMilestoneReachDayOfWeek() : Int {
        return dataStore.get<Int>(KEY_PEDOMETER_MILESTONE_REACH_DAY_OF_WEEK, Int::class.java) ?: -1
    }

    fun getDayOfWeek(): Int {
        // Uses the default time zone and locale, so the day follows the device clock.
        val calendar = Calendar.getInstance()

        return calendar.get(Calendar.DAY_OF_WEEK)
    }
}
