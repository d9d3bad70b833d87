/*
 * Declares Retrofit calls that take a full URL through @Url, so an absolute URL carried by the ad
 * replaces the base URL.
 */
package com.zenvitec.buzzad.benefit.core.video.data.source.remote

import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoSdkCoviRewardInfo
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

/** Calls on the URLs a video ad carries: its click, play time and postback. */
interface VideoEventServiceApi {
    @GET
    fun fetchVideoRewardInfo(@Url url: String): Single<VideoSdkCoviRewardInfo>

    /**
     * Response<Void> keeps the status and drops the body, and Retrofit emits 4xx and 5xx responses
     * as values, not as errors.
     */
    @Headers("isAuthTokenRequired: false")
    @GET
    fun fetchPlayTime(@Url url: String): Single<Response<Void>>

    @FormUrlEncoded
    @POST
    @Headers("isAuthTokenRequired: false")
    fun postToUrlWithFields(@Url url: String, @FieldMap params: Map<String, String>): Single<Response<Void>>
}
