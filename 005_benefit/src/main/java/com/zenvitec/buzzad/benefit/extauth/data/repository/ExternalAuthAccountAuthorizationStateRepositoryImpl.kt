/*
 * Fetches an account's authorization state for a given auth provider from the datasource and maps
 * the response into the domain model.
 */
package com.zenvitec.buzzad.benefit.extauth.data.repository

import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthAccountAuthorizationStateDatasource
import com.zenvitec.buzzad.benefit.extauth.data.model.GetAccountAuthorizationStateResponse
import com.zenvitec.buzzad.benefit.extauth.data.model.mapper.GetAccountAuthorizationStateResponseDataMapper
import com.zenvitec.buzzad.benefit.extauth.domain.model.AccountAuthorizationState
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAccountAuthorizationStateRepository

import io.reactivex.Single

import javax.inject.Inject

class ExternalAuthAccountAuthorizationStateRepositoryImpl @Inject constructor(
    private val datasource: ExternalAuthAccountAuthorizationStateDatasource,
) : ExternalAuthAccountAuthorizationStateRepository {
    override fun getAccountAuthorizationState(authProviderKey: String): Single<AccountAuthorizationState> {
        return transform(
            datasource.getAccountAuthorizationState(authProviderKey)
        )
    }

    /**
     * Each emitted response gets a new mapper inside map. Nothing runs until the Single is
     * subscribed, and a datasource error passes through without reaching the mapper.
     */
    fun transform(account: Single<GetAccountAuthorizationStateResponse>): Single<AccountAuthorizationState> {
        return account.map {
            GetAccountAuthorizationStateResponseDataMapper().transform(it)
        }
    }
}
