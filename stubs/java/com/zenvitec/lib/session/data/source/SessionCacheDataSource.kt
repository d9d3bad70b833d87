package com.zenvitec.lib.session.data.source

import com.zenvitec.lib.session.data.cache.SessionSharedPreferenceCache
import com.zenvitec.lib.session.domain.model.Session
import javax.inject.Inject

/** A stand-in for the maker's session library (com.zenvitec.lib.session): the kept session. */
class SessionCacheDataSource @Inject constructor(private val cache: SessionSharedPreferenceCache) {
    fun getSession(): Session? = cache.get()

    fun saveSession(session: Session) = cache.put(session)

    fun clear() = cache.clear()
}
