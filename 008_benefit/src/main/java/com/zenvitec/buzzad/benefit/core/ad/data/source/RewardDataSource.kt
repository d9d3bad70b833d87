/*
 * Reward server calls as RxJava Singles. The reward request and the event URL call return bare
 * Retrofit responses with no body, so callers must check the status code themselves. The
 * conversion and status checks return parsed response objects.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.source

import com.zenvitec.buzzad.benefit.core.ad.domain.model.ConversionCheckResponse
import com.zenvitec.buzzad.benefit.core.ad.domain.model.RewardRequest
import com.zenvitec.buzzad.benefit.core.ad.domain.model.RewardStatusCheckResponse
import io.reactivex.Single
import retrofit2.Response

interface RewardDataSource {
    fun requestReward(request: RewardRequest): Single<Response<Void>>

    fun requestRewardEvent(eventUrl: String): Single<Response<Void>>

    fun requestConversionCheck(conversionCheckUrl: String): Single<ConversionCheckResponse>

    fun requestStatusCheck(statusCheckUrl: String): Single<RewardStatusCheckResponse>
}
