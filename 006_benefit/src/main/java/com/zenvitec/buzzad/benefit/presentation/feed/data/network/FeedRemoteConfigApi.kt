/*
 * Retrofit interface that fetches a unit's feed remote config from the server as a
 * FeedRemoteConfigResponse.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.network

import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRemoteConfigResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

/** The feed's remote config of one unit: its filters, tabs and what each requests. */
internal interface FeedRemoteConfigApi {
    /**
     * The path is relative to the Retrofit base URL; unitId "123" with params {a=b} requests
     * units/123/feed-config?a=b.
     */
    @GET("units/{unitId}/feed-config")
    fun requestConfig(
        @Path("unitId") unitId: String,
        @QueryMap params: Map<String, String>,
    ): Single<FeedRemoteConfigResponse>
}
