/*
 * Thin invokable wrapper that hands back the repository's fetchDailyReward Single unchanged, so
 * callers depend on this class rather than on the repository.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.usecase

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.repository.DailyRewardRepository
import io.reactivex.Single

class FetchDailyRewardUseCase(
    private val repository: DailyRewardRepository,
) {
    operator fun invoke(): Single<DailyReward> {
        return repository.fetchDailyReward()
    }
}
