/*
 * Stores the provider the caller names as the current one by passing it straight to the provider
 * repository.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.model.ExternalAuthProvider
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthProviderRepository
import javax.inject.Inject

class SaveExternalAuthCurrentProviderUseCase @Inject constructor(private val repository: ExternalAuthProviderRepository) {
    /**
     * The parameter is non-null, so this cannot clear the provider; clearing goes through
     * ResetExternalAuthCurrentProviderUseCase.
     */
    fun execute(authProvider: ExternalAuthProvider) {
        repository.saveCurrentAuthProvider(authProvider)
    }
}
