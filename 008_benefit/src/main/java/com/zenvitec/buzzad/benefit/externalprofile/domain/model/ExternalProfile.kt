package com.zenvitec.buzzad.benefit.externalprofile.domain.model

import com.google.gson.annotations.SerializedName

/** The user's profile as the server shares it with partner SDKs. */
data class ExternalProfile(
    @SerializedName("user_id") val userId: String?,
    @SerializedName("birth_year") val birthYear: Int?,
    @SerializedName("gender") val gender: String?,
)
