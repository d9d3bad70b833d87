/*
 * A Retrofit service: the path is relative to the client's base URL, and the unit id is sent as
 * the unit_id query parameter.
 */
package com.zenvitec.buzzad.benefit.pop.data.source.remote

import com.zenvitec.buzzad.benefit.pop.domain.model.CustomPreviewMessageConfig

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** The server's custom preview message config of a unit (the same call as preview/'s client, for gen A's data source). */
interface CustomPreviewMessageHttpClient {

    @GET("v3/custom-preview-message/config")
    fun fetchConfig(@Query("unit_id") unitId: String): Call<CustomPreviewMessageConfig>
}
