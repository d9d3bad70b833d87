/*
 * Asks the provider repository to clear the current provider; it takes no input and returns
 * nothing.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthProviderRepository
import javax.inject.Inject

class ResetExternalAuthCurrentProviderUseCase @Inject constructor(private val repository: ExternalAuthProviderRepository) {
    fun execute() {
        repository.resetCurrentAuthProvider()
    }
}
