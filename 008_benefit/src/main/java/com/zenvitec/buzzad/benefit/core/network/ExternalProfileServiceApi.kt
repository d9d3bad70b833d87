/*
 * Declares the Retrofit call for a unit's external profile, which BuzzAdBenefitBaseModule creates;
 * unit id "u1" requests GET units/u1/external-profile against the Retrofit's base URL.
 */
package com.zenvitec.buzzad.benefit.core.network

import com.zenvitec.buzzad.benefit.externalprofile.domain.model.ExternalProfile
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

/** The user's profile as the server shares it with partner SDKs, per unit. */
interface ExternalProfileServiceApi {
    @GET("units/{unitId}/external-profile")
    fun getExternalProfile(@Path("unitId") unitId: String): Single<ExternalProfile>
}
