/*
 * Forwards a status check URL to RewardRepository.requestStatusCheck. The response's result may be
 * null, so callers must treat it apart from SUCCESS, PENDING and FAILURE.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.usecase

import com.zenvitec.buzzad.benefit.core.ad.domain.model.RewardStatusCheckResponse
import com.zenvitec.buzzad.benefit.core.ad.domain.repository.RewardRepository
import io.reactivex.Single
import javax.inject.Inject

class RequestRewardCheckStatusUseCase @Inject constructor(private val rewardRepository: RewardRepository) {
    fun execute(statusCheckUrl: String): Single<RewardStatusCheckResponse> = rewardRepository.requestStatusCheck(statusCheckUrl)
}
