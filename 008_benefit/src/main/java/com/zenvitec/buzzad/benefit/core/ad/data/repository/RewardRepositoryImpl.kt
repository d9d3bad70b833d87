/*
 * Implements the reward repository by delegating each of its four calls to RewardDataSource and
 * returning the resulting Single unchanged.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.repository

import com.zenvitec.buzzad.benefit.core.ad.data.source.RewardDataSource
import com.zenvitec.buzzad.benefit.core.ad.domain.model.ConversionCheckResponse
import com.zenvitec.buzzad.benefit.core.ad.domain.model.RewardRequest
import com.zenvitec.buzzad.benefit.core.ad.domain.model.RewardStatusCheckResponse
import com.zenvitec.buzzad.benefit.core.ad.domain.repository.RewardRepository
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Response

class RewardRepositoryImpl @Inject constructor(
    private val rewardDataSource: RewardDataSource
) :
    RewardRepository {

    /**
     * The result is a raw Retrofit Response with a Void body, so callers must read success from
     * the HTTP status rather than from a parsed body; requestRewardEvent behaves the same way.
     */
    override fun requestReward(request: RewardRequest): Single<Response<Void>> {
        return rewardDataSource.requestReward(request)
    }

    override fun requestRewardEvent(eventUrl: String): Single<Response<Void>> {
        return rewardDataSource.requestRewardEvent(eventUrl)
    }

    /**
     * Conversion and status checks take a full URL and return parsed response models.
     */
    override fun requestConversionCheck(conversionCheckUrl: String): Single<ConversionCheckResponse> {
        return rewardDataSource.requestConversionCheck(conversionCheckUrl)
    }

    override fun requestStatusCheck(statusCheckUrl: String): Single<RewardStatusCheckResponse> {
        return rewardDataSource.requestStatusCheck(statusCheckUrl)
    }
}
