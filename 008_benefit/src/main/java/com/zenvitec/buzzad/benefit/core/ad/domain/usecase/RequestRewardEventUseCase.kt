/*
 * Requests a reward event URL through RewardRepository. The bodiless Retrofit response comes back
 * as is, so callers read success from its status.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.usecase

import com.zenvitec.buzzad.benefit.core.ad.domain.repository.RewardRepository
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Response

class RequestRewardEventUseCase @Inject constructor(private val rewardRepository: RewardRepository) {
    fun execute(eventUrl: String): Single<Response<Void>> = rewardRepository.requestRewardEvent(eventUrl)
}
