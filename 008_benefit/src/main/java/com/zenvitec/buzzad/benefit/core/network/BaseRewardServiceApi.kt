/*
 * Retrofit GET endpoints for rewards, with query parameters taken from a map; issueFeedReward
 * emits a parsed IssueBaseRewardResponse, createReward only success or failure.
 */
package com.zenvitec.buzzad.benefit.core.network

import com.zenvitec.buzzad.benefit.core.reward.domain.model.IssueBaseRewardResponse
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface BaseRewardServiceApi {
    @GET("issue_feed_reward")
    fun issueFeedReward(@QueryMap params: Map<String, String>): Single<IssueBaseRewardResponse>

    @GET("create_reward")
    fun createReward(@QueryMap params: Map<String, String>): Completable
}
