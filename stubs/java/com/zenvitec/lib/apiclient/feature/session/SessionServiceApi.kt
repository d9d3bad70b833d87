package com.zenvitec.lib.apiclient.feature.session

import io.reactivex.Single
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** A stand-in for the maker's API client library (com.zenvitec.lib.apiclient): asks the server for a session. */
interface SessionServiceApi {
    @FormUrlEncoded
    @POST("sessions")
    fun requestSession(@FieldMap params: Map<String, String>): Single<SessionResponse>
}
