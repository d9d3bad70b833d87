/*
 * Retrofit resolves the path against its base URL and turns each map entry into a query parameter.
 * The Call sends nothing until it is executed or enqueued.
 */
package com.zenvitec.buzzad.benefit.presentation.notification.data.source.remote

import com.zenvitec.buzzad.benefit.core.models.PushRemoteConfig
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

/** The push server: the notifications of the day, one entry an hour, for the app and user of the params. */
interface PushHttpClient {
    @GET("api/push/configs")
    fun fetchConfig(@QueryMap params: Map<String, String>): Call<PushRemoteConfig>
}
