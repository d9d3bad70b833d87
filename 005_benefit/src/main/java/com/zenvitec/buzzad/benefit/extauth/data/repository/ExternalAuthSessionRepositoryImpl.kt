/*
 * Saves, loads and clears the external auth session string by passing each call straight to the
 * datasource, keeping no copy of its own.
 */
package com.zenvitec.buzzad.benefit.extauth.data.repository

import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthSessionDatasource
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthSessionRepository

import javax.inject.Inject

internal class ExternalAuthSessionRepositoryImpl @Inject constructor(
    private val datasource: ExternalAuthSessionDatasource,
) : ExternalAuthSessionRepository {

    override fun resetSession() {
        datasource.resetSession()
    }

    override fun cacheSession(session: String) {
        datasource.cacheSession(session)
    }

    override fun loadSession(): String? {
        return datasource.loadSession()
    }
}
