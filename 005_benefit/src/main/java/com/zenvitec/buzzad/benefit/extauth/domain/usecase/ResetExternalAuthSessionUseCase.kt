/*
 * Use case that clears the stored session by calling ExternalAuthSessionRepository.resetSession,
 * with no return value.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthSessionRepository
import javax.inject.Inject

class ResetExternalAuthSessionUseCase @Inject constructor(private val repository: ExternalAuthSessionRepository) {
    fun execute() {
        repository.resetSession()
    }
}
