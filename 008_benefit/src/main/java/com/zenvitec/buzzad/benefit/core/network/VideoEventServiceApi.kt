/*
 * Declares Retrofit calls that each take a full URL to fetch VAST or direct video ads and to post
 * event data, either form-encoded or as a JSON body. Each call sends the header
 * isAuthTokenRequired: false and returns the raw Response, so callers check status codes
 * themselves.
 */
package com.zenvitec.buzzad.benefit.core.network

import com.zenvitec.buzzad.benefit.core.models.DirectVideoAd
import com.zenvitec.buzzad.benefit.core.models.VastVideoAd

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface VideoEventServiceApi {
    @Headers("isAuthTokenRequired: false")
    @GET
    fun fetchVastVideo(
        @Url url: String
    ): Single<Response<VastVideoAd>>

    @GET
    @Headers("isAuthTokenRequired: false")
    fun fetchDirectVideo(
        @Url url: String
    ): Single<Response<DirectVideoAd>>

    /**
     * Each entry in params becomes one form field in the request body.
     */
    @FormUrlEncoded
    @POST
    @Headers("isAuthTokenRequired: false")
    fun postToUrlWithFields(
        @Url url: String,
        @FieldMap params: Map<String, String?>
    ): Single<Response<Void>>

    @POST
    @Headers("isAuthTokenRequired: false", "Content-Type: application/json")
    fun postToUrlWithRequestBody(
        @Url url: String,
        @Body body: Map<String, String?>
    ): Single<Response<Void>>
}
