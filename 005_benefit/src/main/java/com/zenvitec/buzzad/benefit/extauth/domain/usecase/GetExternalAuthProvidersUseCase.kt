/*
 * Use case that hands provider lookups to the injected ExternalAuthProviderRepository and returns
 * its Single unchanged.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.model.ExternalAuthProvider
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthProviderRepository
import io.reactivex.Single
import javax.inject.Inject

class GetExternalAuthProvidersUseCase @Inject constructor(
    private val repository: ExternalAuthProviderRepository
) {
    /**
     * Overload for callers without a return URL; it delegates with null.
     */
    fun execute(): Single<List<ExternalAuthProvider>> {
        return execute(null)
    }

    fun execute(returnUrl: String?): Single<List<ExternalAuthProvider>> {
        return repository.getAuthProviders(returnUrl)
    }
}
