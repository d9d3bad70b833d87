/*
 * Contract to cache, load and clear a session string; loading may return null.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.repository

interface ExternalAuthSessionRepository {
    fun resetSession()
    fun cacheSession(session: String)
    fun loadSession(): String?
}
