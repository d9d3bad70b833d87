/*
 * Immutable model of a daily attendance reward, pairing entry-point display data and attendance
 * state with detail text, attended-day progress and a point amount.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model

data class DailyReward(
    val details: Details,
    val entryPoint: EntryPoint,
) {
    data class EntryPoint(
        val isAttended: Boolean,
        val rewardCallback: String,
        val iconUrl: String?,
        val title: String?,
        val description: String?,
        val imageUrl: String?,
        val ctaText: String?,
    )

    /**
     * Nullable texts may be absent, while tooltipMessage and notice are non-null.
     */
    data class Details(
        val title: String?,
        val description: String?,
        val attendedDays: Int,
        val maxAttendableDays: Int,
        val rewardPointAmount: Int,
        val tooltipMessage: String,
        val notice: List<String>,
        val attendanceResultMessage: String?,
    )
}
