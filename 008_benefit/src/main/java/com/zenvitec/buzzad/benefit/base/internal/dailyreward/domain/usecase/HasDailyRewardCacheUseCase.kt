/*
 * Invokable wrapper that reports synchronously whether the repository holds a cached daily reward.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.usecase

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.repository.DailyRewardRepository

class HasDailyRewardCacheUseCase(
    private val repository: DailyRewardRepository,
) {
    operator fun invoke(): Boolean {
        return repository.hasDailyRewardCache()
    }
}
