/*
 * Gives callers the current external-auth provider through one injected repository call.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.model.ExternalAuthProvider
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthProviderRepository
import javax.inject.Inject

/**
 * The provider the user logged in with; null when none is stored.
 */
class LoadExternalAuthCurrentProviderUseCase @Inject constructor(private val repository: ExternalAuthProviderRepository) {
    /**
     * Each call asks the repository again; this class keeps no copy of its own.
     */
    fun execute(): ExternalAuthProvider? {
        return repository.loadCurrentAuthProvider()
    }
}
