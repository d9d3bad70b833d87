package com.zenvitec.lib.session.domain

import com.zenvitec.lib.session.data.repository.SessionRepositoryImpl
import com.zenvitec.lib.session.domain.model.Session
import com.zenvitec.lib.session.domain.model.SessionUser
import io.reactivex.Single
import javax.inject.Inject

/** A stand-in for the maker's session library (com.zenvitec.lib.session): asks for a user's session, reads the kept one, forgets it. */
class SessionUseCase @Inject constructor(private val repository: SessionRepositoryImpl) {
    fun execute(user: SessionUser): Single<Session> = repository.requestSession(user)

    fun getSession(): Session? = repository.getSession()

    fun clear() = repository.clear()
}
