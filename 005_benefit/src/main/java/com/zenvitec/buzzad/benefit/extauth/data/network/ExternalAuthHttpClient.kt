/*
 * Declares the three Retrofit GET endpoints of the external auth service, each returning an RxJava
 * Single of its response model. The paths start with "/", so they resolve against the host root of
 * the base URL.
 */
package com.zenvitec.buzzad.benefit.extauth.data.network

import com.zenvitec.buzzad.benefit.extauth.data.model.GetAccountAuthorizationStateResponse
import com.zenvitec.buzzad.benefit.extauth.data.model.GetAccountResponse
import com.zenvitec.buzzad.benefit.extauth.data.model.GetAuthProvidersResponse

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

internal interface ExternalAuthHttpClient {
    /**
     * A null returnUrl leaves the return_url query parameter out of the request.
     */
    @GET("/api/auth_providers")
    fun getAuthProviders(@Query("return_url") returnUrl: String?): Single<GetAuthProvidersResponse>

    @GET("/api/authenticate")
    fun getAccount(): Single<GetAccountResponse>

    @GET("/api/authenticated")
    fun getAccountAuthorizationState(@Query("auth_provider_key") authProviderKey: String?): Single<GetAccountAuthorizationStateResponse>
}
