package com.zenvitec.lib.session.data.repository

import com.zenvitec.lib.session.data.source.SessionCacheDataSource
import com.zenvitec.lib.session.data.source.SessionRemoteDataSource
import com.zenvitec.lib.session.domain.model.Session
import com.zenvitec.lib.session.domain.model.SessionUser
import javax.inject.Inject

/** A stand-in for the maker's session library (com.zenvitec.lib.session): sessions come from the server and the last one is kept. */
class SessionRepositoryImpl @Inject constructor(
    private val cacheDataSource: SessionCacheDataSource,
    private val remoteDataSource: SessionRemoteDataSource,
) {
    fun requestSession(user: SessionUser) = remoteDataSource.requestSession(user).doOnSuccess(cacheDataSource::saveSession)

    fun getSession(): Session? = cacheDataSource.getSession()

    fun clear() = cacheDataSource.clear()
}
