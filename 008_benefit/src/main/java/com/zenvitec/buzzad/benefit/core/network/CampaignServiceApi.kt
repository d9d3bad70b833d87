/*
 * Internal Retrofit endpoints under v3 for ad metadata, ads, articles, contents and CPS
 * categories; each emits one Gson-parsed result as an RxJava Single.
 */
package com.zenvitec.buzzad.benefit.core.network

import com.zenvitec.buzzad.benefit.core.ad.domain.model.AdMetaResponse
import com.zenvitec.buzzad.benefit.core.ad.domain.model.AdResponse
import com.zenvitec.buzzad.benefit.core.article.domain.model.ArticleResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.QueryMap

internal interface CampaignServiceApi {
    @GET("v3/ads/meta")
    fun requestAdsMeta(@QueryMap params: Map<String, String>): Single<AdMetaResponse>

    /**
     * The Accept header value is passed per call instead of being fixed in an annotation.
     */
    @GET("v3/ads")
    fun requestAds(@Header("Accept") accept: String, @QueryMap params: Map<String, String>): Single<AdResponse>

    @GET("v3/content/articles")
    fun requestArticles(@Header("Accept") accept: String, @QueryMap params: Map<String, String>): Single<ArticleResponse>

    /**
     * Contents parse into AdResponse, the same type as requestAds.
     */
    @GET("v3/contents")
    fun requestContents(@Header("Accept") accept: String, @QueryMap params: Map<String, String>): Single<AdResponse>

    /** The shopping (CPS) ads' categories. */
    @GET("v3/ads/cps-categories")
    fun getCpsCategories(): Single<List<String>>
}
