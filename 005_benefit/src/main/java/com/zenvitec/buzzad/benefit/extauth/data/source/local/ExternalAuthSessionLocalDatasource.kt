/*
 * Caches one session string under a fixed DataStore key, with set, read and delete as its only
 * operations. loadSession returns the last cached value; after resetSession the key is gone, so
 * the result is whatever the store returns for a missing key.
 */
package com.zenvitec.buzzad.benefit.extauth.data.source.local

import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthSessionDatasource
import javax.inject.Inject

class ExternalAuthSessionLocalDatasource @Inject constructor(
    private val dataStore: DataStore
) : ExternalAuthSessionDatasource {

    companion object {
        private const val KEY_SESSION =
            "com.zenvitec.buzzad.benefit.extauth.data.source.local.KEY_SESSION"
    }

    private val sessionKey = KEY_SESSION

    override fun resetSession() {
        dataStore.delete(sessionKey)
    }

    override fun cacheSession(session: String) {
        dataStore.set(sessionKey, session)
    }

    override fun loadSession(): String? {
        return dataStore.get(sessionKey, String::class.java)
    }
}
