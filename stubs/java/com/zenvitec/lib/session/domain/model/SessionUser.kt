package com.zenvitec.lib.session.domain.model

/** A stand-in for the maker's session library (com.zenvitec.lib.session): the user a session is asked for. */
data class SessionUser(
    val appId: String,
    val userId: String,
    val ifa: String?,
    val gender: String?,
    val birthYear: Int,
    val region: String?,
)
