package com.zenvitec.lib.session

import com.zenvitec.lib.apiclient.feature.session.SessionRequest
import com.zenvitec.lib.paramsbuilder.ParamsBuilder
import com.zenvitec.lib.session.data.mapper.SessionMapper
import com.zenvitec.lib.session.data.mapper.SessionRequestMapper

/** A stand-in for the maker's session library (com.zenvitec.lib.session): the parts a session request is made of. */
class SessionModule {
    fun provideSessionMapper() = SessionMapper()

    fun provideSessionRequestMapper() = SessionRequestMapper()

    /** The form fields of a session request; absent values are left out. */
    fun provideParamsBuilder(): ParamsBuilder<SessionRequest> = ParamsBuilder { request ->
        listOf(
            "app_id" to request.appId,
            "user_id" to request.userId,
            "ifa" to request.ifa,
            "gender" to request.gender,
            "birth_year" to request.birthYear.takeIf { it > 0 }?.toString(),
            "region" to request.region,
        ).mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
    }
}
