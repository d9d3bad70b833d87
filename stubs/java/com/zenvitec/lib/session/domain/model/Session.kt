package com.zenvitec.lib.session.domain.model

/** A stand-in for the maker's session library (com.zenvitec.lib.session): a session the server gave a user of an app. */
data class Session(val userId: String, val sessionKey: String, val userDeviceId: Int)
