package com.zenvitec.lib.session.data.source

import com.zenvitec.lib.apiclient.feature.session.SessionRequest
import com.zenvitec.lib.apiclient.feature.session.SessionServiceApi
import com.zenvitec.lib.paramsbuilder.ParamsBuilder
import com.zenvitec.lib.session.data.mapper.SessionMapper
import com.zenvitec.lib.session.data.mapper.SessionRequestMapper
import com.zenvitec.lib.session.domain.model.Session
import com.zenvitec.lib.session.domain.model.SessionUser
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/** A stand-in for the maker's session library (com.zenvitec.lib.session): a new session from the server. */
class SessionRemoteDataSource @Inject constructor(
    private val api: SessionServiceApi,
    private val sessionMapper: SessionMapper,
    private val requestMapper: SessionRequestMapper,
    private val paramsBuilder: ParamsBuilder<SessionRequest>,
) {
    fun requestSession(user: SessionUser): Single<Session> =
        Single.defer { api.requestSession(paramsBuilder.build(requestMapper.transform(user))) }
            .subscribeOn(Schedulers.io())
            .map { sessionMapper.transform(user.userId, it) }
}
