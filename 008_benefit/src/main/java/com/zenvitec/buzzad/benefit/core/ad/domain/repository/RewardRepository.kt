/*
 * Reward network calls, each forwarded unchanged by one reward use case.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.repository

import com.zenvitec.buzzad.benefit.core.ad.domain.model.ConversionCheckResponse
import com.zenvitec.buzzad.benefit.core.ad.domain.model.RewardRequest
import com.zenvitec.buzzad.benefit.core.ad.domain.model.RewardStatusCheckResponse
import io.reactivex.Single
import retrofit2.Response

interface RewardRepository {
    /**
     * Retrofit responses with no body: success is read from the HTTP status, not a parsed result.
     */
    fun requestReward(request: RewardRequest): Single<Response<Void>>

    fun requestRewardEvent(eventUrl: String): Single<Response<Void>>

    /**
     * Both checks call the URL they are given and return parsed responses.
     */
    fun requestConversionCheck(conversionCheckUrl: String): Single<ConversionCheckResponse>

    fun requestStatusCheck(statusCheckUrl: String): Single<RewardStatusCheckResponse>
}
