/*
 * Invokable wrapper that stores the given timestamp through the repository; DailyRewardService
 * later compares it by calendar day to decide whether check-in is available.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.usecase

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.repository.DailyRewardRepository

class SetDoNotShowTodayCheckedTimestampUseCase(
    private val repository: DailyRewardRepository,
) {
    operator fun invoke(checkedTimestamp: Long) {
        repository.setDoNotShowTodayCheckedTimestamp(checkedTimestamp)
    }
}
