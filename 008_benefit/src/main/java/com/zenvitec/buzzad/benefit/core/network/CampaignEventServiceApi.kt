/*
 * Retrofit calls for campaign events and reward checks; four of the five take a full URL via @Url,
 * which overrides the base URL.
 */
package com.zenvitec.buzzad.benefit.core.network

import com.zenvitec.buzzad.benefit.core.ad.domain.model.ConversionCheckResponse
import com.zenvitec.buzzad.benefit.core.ad.domain.model.RewardStatusCheckResponse
import io.reactivex.Single
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface CampaignEventServiceApi {
    /**
     * The false marker makes RetrofitFactory's default interceptor send the plain headers without
     * the auth token, then strip the marker before sending.
     */
    @Headers("isAuthTokenRequired: false")
    @GET
    fun requestEventUrl(@Url url: String): Call<Void>

    @FormUrlEncoded
    @Headers("isAuthTokenRequired: false")
    @POST("rewards")
    fun requestReward(@FieldMap params: Map<String, String>): Single<Response<Void>>

    /**
     * With no marker header, this request gets the auth token headers.
     */
    @GET
    fun requestRewardEvent(@Url url: String): Single<Response<Void>>

    @Headers("isAuthTokenRequired: false")
    @GET
    fun requestConversionCheck(@Url url: String): Single<ConversionCheckResponse>

    @Headers("isAuthTokenRequired: false")
    @GET
    fun requestStatusCheck(@Url url: String): Single<RewardStatusCheckResponse>
}
