/*
 * Declares the remote external auth calls as RxJava Singles: the provider list for an optional
 * return URL, the current account, and the authorization state for a given authProviderKey.
 */
package com.zenvitec.buzzad.benefit.extauth.data.source.remote

import com.zenvitec.buzzad.benefit.extauth.data.model.ExternalAuthProvider
import com.zenvitec.buzzad.benefit.extauth.data.model.GetAccountAuthorizationStateResponse
import com.zenvitec.buzzad.benefit.extauth.data.model.GetAccountResponse
import io.reactivex.Single

interface ExternalAuthServiceApi {
    fun getAuthProviders(returnUrl: String?): Single<List<ExternalAuthProvider>>

    fun getAccount(): Single<GetAccountResponse>

    fun getAccountAuthorizationState(authProviderKey: String): Single<GetAccountAuthorizationStateResponse>
}
