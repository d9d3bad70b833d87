package com.zenvitec.lib.apiclient.feature.unit

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

/** A stand-in for the maker's API client library (com.zenvitec.lib.apiclient): reads a unit's settings. */
interface UnitServiceApi {
    @GET("units/{unitId}")
    fun getUnit(@Path("unitId") unitId: String): Single<UnitResponse>
}
