/*
 * Forwards a conversion check URL to RewardRepository.requestConversionCheck and returns its
 * Single unchanged; the URL is used exactly as given.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.usecase

import com.zenvitec.buzzad.benefit.core.ad.domain.model.ConversionCheckResponse
import com.zenvitec.buzzad.benefit.core.ad.domain.repository.RewardRepository
import io.reactivex.Single
import javax.inject.Inject

class RequestConversionCheckUseCase @Inject constructor(private val rewardRepository: RewardRepository) {
    fun execute(conversionCheckUrl: String): Single<ConversionCheckResponse> = rewardRepository.requestConversionCheck(conversionCheckUrl)
}
