package com.zenvitec.lib.apiclient.feature.session

import com.google.gson.annotations.SerializedName

/** A stand-in for the maker's API client library (com.zenvitec.lib.apiclient): the server's answer to a session request. */
data class SessionResponse(
    @SerializedName("session_key") val sessionKey: String?,
    @SerializedName("user_device_id") val userDeviceId: Int,
)
