/*
 * Retrofit definition of the lucky box endpoints: entry meta and detail reads, reward
 * participation, and the promotion lookup that yields a unit id. Each call suspends, and Retrofit
 * fills path placeholders from @Path arguments and appends @Query arguments to the URL.
 */
package com.zenvitec.buzzad.benefit.base.internal.luckybox.data.remote

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface LuckyBoxApi {
    @GET("api/apps/{app_id}/lucky-box/feed-meta")
    suspend fun fetchLuckyBoxEntry(
        @Path("app_id") appId: String,
        @Query("device_id") deviceId: Long,
        @Query("publisher_user_id") publisherUserId: String,
    ): LuckyBoxEntryDto

    @GET("api/unit/{unit_id}/lucky-box/detail")
    suspend fun fetchLuckyBoxDetail(
        @Path("unit_id") unitId: Long,
        @Query("device_id") deviceId: Long,
        @Query("publisher_user_id") publisherUserId: String,
    ): LuckyBoxDetailDto

    @POST("api/units/{unit_id}/lucky-box/participate")
    suspend fun requestLuckyBoxReward(
        @Path("unit_id") unitId: Long,
        @Body request: LuckyBoxRewardRequest,
    ): LuckyBoxRewardDto

    /**
     * Filters the app's benefit promotions by type; the response holds a single unit id.
     */
    @GET("api/apps/{app_id}/benefit-promotions")
    suspend fun getLuckyBoxUnit(
        @Path("app_id") appId: String,
        @Query("promotion_type") promotionType: String
    ): LuckyBoxUnitDto
}
