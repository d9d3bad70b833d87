/*
 * Declares one GET call for priority content, parsed into PriorityContentResponse.
 */
package com.zenvitec.buzzad.benefit.core.network

import androidx.annotation.RestrictTo
import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * API for requesting priority content.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
interface PriorityContentApi {

    /**
     * encoded = true sends keys and values as already URL-encoded, so Retrofit does not encode
     * them again.
     */
    @GET("priority_content")
    fun requestPriorityContent(
        @QueryMap(encoded = true) params: Map<String, @JvmSuppressWildcards Any>
    ): Single<PriorityContentResponse>
}
