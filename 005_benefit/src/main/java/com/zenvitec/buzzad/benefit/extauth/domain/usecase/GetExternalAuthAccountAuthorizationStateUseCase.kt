/*
 * Forwards the provider id to the repository, which takes it as its authProviderKey, and returns
 * the repository's Single unchanged. The id is not checked here, so any string, an empty one
 * included, is passed on.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.model.AccountAuthorizationState
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAccountAuthorizationStateRepository
import io.reactivex.Single
import javax.inject.Inject

/**
 * Asks the login server whether the account of this provider is still granted.
 */
class GetExternalAuthAccountAuthorizationStateUseCase @Inject constructor(private val repository: ExternalAuthAccountAuthorizationStateRepository) {
    fun execute(providerId: String): Single<AccountAuthorizationState> {
        return repository.getAccountAuthorizationState(providerId)
    }
}
