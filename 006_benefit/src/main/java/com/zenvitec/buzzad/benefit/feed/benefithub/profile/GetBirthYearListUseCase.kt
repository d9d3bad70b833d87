package com.zenvitec.buzzad.benefit.feed.benefithub.profile

import java.util.Calendar

/**
 * Lists selectable birth years as strings, newest first. For a current year Y it yields Y-14 down
 * to Y-100 inclusive, which is 87 entries.
 */
internal class GetBirthYearListUseCase {
    private fun getMaxBirthYear() = getCurrentYear() - MAX_BIRTH_YEAR_GAP

    private fun getMinBirthYear() = getCurrentYear() - MIN_BIRTH_YEAR_GAP

    private fun getCurrentYear() = Calendar.getInstance().get(Calendar.YEAR)

    fun invoke(): List<String> = (getMaxBirthYear() downTo getMinBirthYear()).map { it.toString() }

    companion object {
        const val MIN_BIRTH_YEAR_GAP = 100
        const val MAX_BIRTH_YEAR_GAP = 14
    }
}
