/*
 * Forwards the provider key to the service API and returns its Single untouched. When the call
 * runs, on which thread, and how its errors surface all depend on that API.
 */
package com.zenvitec.buzzad.benefit.extauth.data.source.remote

import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthAccountAuthorizationStateDatasource
import com.zenvitec.buzzad.benefit.extauth.data.model.GetAccountAuthorizationStateResponse
import io.reactivex.Single
import javax.inject.Inject

class ExternalAuthAccountAuthorizationStateRemoteDatasource @Inject constructor(
    private val api: ExternalAuthServiceApi,
) : ExternalAuthAccountAuthorizationStateDatasource {
    override fun getAccountAuthorizationState(authProviderKey: String): Single<GetAccountAuthorizationStateResponse> {
        return api.getAccountAuthorizationState(authProviderKey)
    }
}
