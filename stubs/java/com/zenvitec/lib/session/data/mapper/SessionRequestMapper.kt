package com.zenvitec.lib.session.data.mapper

import com.zenvitec.lib.apiclient.feature.session.SessionRequest
import com.zenvitec.lib.session.domain.model.SessionUser

/** A stand-in for the maker's session library (com.zenvitec.lib.session): the user as a session request. */
class SessionRequestMapper {
    fun transform(user: SessionUser) =
        SessionRequest(user.appId, user.userId, user.ifa, user.gender, user.birthYear, user.region)
}
