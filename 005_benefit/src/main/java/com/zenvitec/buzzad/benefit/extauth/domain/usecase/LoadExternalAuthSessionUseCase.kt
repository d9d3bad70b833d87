/*
 * Hands back the session the repository holds, with no checks or caching of its own.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthSessionRepository
import javax.inject.Inject

/**
 * The cached session token; null when none is cached.
 */
class LoadExternalAuthSessionUseCase @Inject constructor(private val repository: ExternalAuthSessionRepository) {
    /**
     * Reads again on every call, so two calls can differ if the session changes between them.
     */
    fun execute(): String? {
        return repository.loadSession()
    }
}
