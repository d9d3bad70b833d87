package com.zenvitec.buzzad.benefit.extauth.data

/**
 * The session is a plain String. loadSession is nullable, so callers must handle an absent
 * session.
 */
internal interface ExternalAuthSessionDatasource {
    /**
     * Resets the cached session.
     */
    fun resetSession()

    /**
     * Caches the session.
     */
    fun cacheSession(session: String)

    /**
     * Returns the cached session.
     */
    fun loadSession(): String?
}
