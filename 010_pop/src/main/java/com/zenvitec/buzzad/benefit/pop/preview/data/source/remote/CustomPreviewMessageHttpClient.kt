/*
 * Declares the Retrofit endpoint that fetches the custom preview message config for a unit,
 * passing the unit id as the unit_id query parameter.
 */
package com.zenvitec.buzzad.benefit.pop.preview.data.source.remote

import com.zenvitec.buzzad.benefit.pop.preview.domain.model.CustomPreviewMessageConfig

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

internal interface CustomPreviewMessageHttpClient {

    @GET("v3/custom-preview-message/config")
    fun fetchConfig(@Query("unit_id") unitId: String): Call<CustomPreviewMessageConfig>
}
