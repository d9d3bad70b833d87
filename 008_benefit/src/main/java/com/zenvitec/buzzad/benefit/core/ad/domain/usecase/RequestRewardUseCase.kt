/*
 * Sends a RewardRequest through RewardRepository.requestReward unchanged. The empty-bodied
 * Retrofit response is returned as is, so callers check its HTTP status for success.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.usecase

import com.zenvitec.buzzad.benefit.core.ad.domain.model.RewardRequest
import com.zenvitec.buzzad.benefit.core.ad.domain.repository.RewardRepository
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Response

class RequestRewardUseCase @Inject constructor(private val rewardRepository: RewardRepository) {
    fun execute(request: RewardRequest): Single<Response<Void>> = rewardRepository.requestReward(request)
}
