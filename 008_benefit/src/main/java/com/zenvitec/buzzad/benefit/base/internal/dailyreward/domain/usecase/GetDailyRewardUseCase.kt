/*
 * Thin invokable wrapper that returns the repository's getDailyReward Single unchanged;
 * DailyRewardService.loadDailyReward builds its load chain on this call.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.usecase

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.repository.DailyRewardRepository
import io.reactivex.Single

class GetDailyRewardUseCase(
    private val repository: DailyRewardRepository,
) {
    operator fun invoke(): Single<DailyReward> {
        return repository.getDailyReward()
    }
}
