/*
 * Stores three values in a DataStore: the day of the week Potto was last opened, the week of the
 * year of that open, and a draw count. From these it decides whether to show a notification dot.
 * Callers pass in Calendar values. resetPottoOpenInformationIfNeeded should run first in each
 * session, so that a new week clears the previous week's open day and draw count before the dot is
 * checked. A missing key reads as -1 for the day and week, and as 0 for the draw count.
 */
package com.zenvitec.buzzad.benefit.pop.potto

import androidx.annotation.VisibleForTesting
import com.zenvitec.buzzad.benefit.core.io.DataStore
import java.util.Calendar
import javax.inject.Inject

class PottoStateUseCase @Inject constructor(
    val dataStore: DataStore,
) {
    private fun setOpenDay(dayOfWeek: Int) {
        dataStore.set(KEY_POTTO_OPEN_DAY, dayOfWeek)
    }

    private fun setOpenWeekOfYear(weekOfYear: Int) {
        dataStore.set(KEY_POTTO_OPEN_WEEK_OF_YEAR, weekOfYear)
    }

    private fun getOpenDay(): Int {
        return dataStore.get(KEY_POTTO_OPEN_DAY, Int::class.java) ?: -1
    }

    private fun getOpenWeekOfYear(): Int {
        return dataStore.get(KEY_POTTO_OPEN_WEEK_OF_YEAR, Int::class.java) ?: -1
    }

    fun savePottoOpen(
        dayOfWeek: Int,
        weekOfYear: Int,
    ) {
        setOpenDay(dayOfWeek)
        setOpenWeekOfYear(weekOfYear)
    }

    fun savePottoDrawCount(drawCount: Int) {
        dataStore.set(KEY_POTTO_DRAW_COUNT, drawCount)
    }

    fun getPottoDrawCount(): Int {
        return dataStore.get(KEY_POTTO_DRAW_COUNT, Int::class.java) ?: 0
    }

    /**
     * A missing stored week (-1) also counts as new. Example: with week 12 stored, calling with 13
     * deletes the open day and draw count and stores 13. A second call with 13 changes nothing.
     */
    fun resetPottoOpenInformationIfNeeded(weekOfYear: Int) {
        if (isTodayNewWeek(weekOfYear)) {
            dataStore.delete(KEY_POTTO_OPEN_DAY)
            dataStore.delete(KEY_POTTO_DRAW_COUNT)
            setOpenWeekOfYear(weekOfYear)
        }
    }

    @VisibleForTesting
    fun isTodayNewWeek(weekOfYear: Int): Boolean {
        return getOpenWeekOfYear() != weekOfYear
    }

    /**
     * All three conditions must hold: it is not Sunday, the draw count is high enough, and Potto
     * has not been opened earlier than today's day number this week. With Calendar numbering
     * (Sunday 1 to Saturday 7), take Wednesday 4 with a draw count of 1: 1 >= 1 passes. With no
     * open day stored the result is true. If the stored open day is 4, then 4 < 4 fails and no dot
     * shows.
     */
    fun shouldShowNotificationDot(dayOfWeek: Int): Boolean {
        return dayOfWeek != Calendar.SUNDAY &&
            isTodayPottoDrawable(dayOfWeek) &&
            (getOpenDay() == -1 || (getOpenDay() < dayOfWeek))
    }

    @VisibleForTesting
    fun isTodayPottoDrawable(dayOfWeek: Int): Boolean {
        return getPottoDrawCount() >= dayOfWeek - 3
    }

    /**
     * The keys are full package-qualified strings. They are exposed for tests so those tests can
     * read and write the same DataStore entries.
     */
    companion object {
        @VisibleForTesting
        val KEY_POTTO_OPEN_DAY = "com.zenvitec.buzzad.benefit.pop.potto.KEY_POTTO_OPEN_DAY"

        @VisibleForTesting
        val KEY_POTTO_OPEN_WEEK_OF_YEAR = "com.zenvitec.buzzad.benefit.pop.potto.KEY_POTTO_OPEN_WEEK_OF_YEAR"

        @VisibleForTesting
        val KEY_POTTO_DRAW_COUNT = "com.zenvitec.buzzad.benefit.pop.potto.KEY_POTTO_DRAW_COUNT"
    }
}
