package com.zenvitec.lib.apiclient.feature.session

/** A stand-in for the maker's API client library (com.zenvitec.lib.apiclient): what a session is asked for with. */
data class SessionRequest(
    val appId: String,
    val userId: String,
    val ifa: String?,
    val gender: String?,
    val birthYear: Int,
    val region: String?,
)
