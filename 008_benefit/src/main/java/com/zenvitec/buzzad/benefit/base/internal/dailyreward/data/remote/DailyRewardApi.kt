/*
 * Retrofit endpoints for the daily reward feature. One reads the reward page for an app key, and
 * the other calls a caller-supplied path. Both return the same response body.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.remote

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

internal interface DailyRewardApi {

    @GET("sdk/{appKey}/promotions/pages?type=daily-reward")
    fun fetchDailyReward(
        @Header("Authorization") authToken: String,
        @Header("unitId") unitId: String,
        @Header("buid") userId: String,
        @Path("appKey") appId: String,
    ): Single<DailyRewardResponseDto>

    /**
     * encoded = true keeps slashes in rewardPath unescaped, so a multi-segment relative path can
     * be passed whole.
     */
    @GET("{rewardPath}")
    fun requestRewardAttendance(
        @Header("Authorization") authToken: String,
        @Header("unitId") unitId: String,
        @Path("rewardPath", encoded = true) rewardPath: String,
    ): Single<DailyRewardResponseDto>
}
