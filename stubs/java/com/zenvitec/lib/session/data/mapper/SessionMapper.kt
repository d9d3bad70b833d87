package com.zenvitec.lib.session.data.mapper

import com.zenvitec.lib.apiclient.feature.session.SessionResponse
import com.zenvitec.lib.session.domain.model.Session

/** A stand-in for the maker's session library (com.zenvitec.lib.session): the server's answer as a session; an answer without a key is an error. */
class SessionMapper {
    fun transform(userId: String, response: SessionResponse): Session {
        val sessionKey = response.sessionKey
        check(!sessionKey.isNullOrEmpty()) { "the session answer has no session key" }
        return Session(userId, sessionKey, response.userDeviceId)
    }
}
