package com.zenvitec.lib.apiclient

import com.zenvitec.lib.apiclient.feature.session.SessionServiceApi
import com.zenvitec.lib.apiclient.feature.unit.UnitServiceApi
import retrofit2.Retrofit

/** A stand-in for the maker's API client library (com.zenvitec.lib.apiclient): the service APIs on the SDK's Retrofit. */
class ApiClientModule {
    fun provideSessionServiceApi(retrofit: Retrofit): SessionServiceApi = retrofit.create(SessionServiceApi::class.java)

    fun provideUnitServiceApi(retrofit: Retrofit): UnitServiceApi = retrofit.create(UnitServiceApi::class.java)
}
