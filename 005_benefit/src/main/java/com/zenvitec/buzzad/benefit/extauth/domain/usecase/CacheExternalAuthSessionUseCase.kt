/*
 * Passes the session string straight to the repository, so where it is kept and for how long is up
 * to the repository.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthSessionRepository
import javax.inject.Inject

/**
 * Keeps the session token the login server sent, for the next requests.
 */
class CacheExternalAuthSessionUseCase @Inject constructor(private val repository: ExternalAuthSessionRepository) {
    fun execute(session: String) {
        repository.cacheSession(session)
    }
}
