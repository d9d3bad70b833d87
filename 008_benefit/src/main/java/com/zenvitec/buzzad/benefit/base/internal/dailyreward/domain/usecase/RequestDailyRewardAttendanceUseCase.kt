/*
 * Invokable wrapper that passes the reward path unchanged to the repository's attendance request;
 * DailyRewardService supplies that path from the held reward's entryPoint rewardCallback.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.usecase

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.repository.DailyRewardRepository
import io.reactivex.Single

class RequestDailyRewardAttendanceUseCase(
    private val repository: DailyRewardRepository,
) {
    operator fun invoke(rewardPath: String): Single<DailyReward> {
        return repository.requestDailyRewardAttendance(rewardPath)
    }
}
