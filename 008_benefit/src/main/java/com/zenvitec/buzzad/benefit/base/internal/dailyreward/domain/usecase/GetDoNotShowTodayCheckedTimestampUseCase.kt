/*
 * Invokable wrapper that returns the repository's stored do-not-show-today timestamp as a plain
 * Long, read synchronously.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.usecase

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.repository.DailyRewardRepository

class GetDoNotShowTodayCheckedTimestampUseCase(
    private val repository: DailyRewardRepository,
) {
    operator fun invoke(): Long {
        return repository.getDoNotShowTodayCheckedTimestamp()
    }
}
