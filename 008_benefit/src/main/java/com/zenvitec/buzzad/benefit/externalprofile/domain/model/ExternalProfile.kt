package com.zenvitec.buzzad.benefit.externalprofile.domain.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/** The user's profile as the server shares it with partner SDKs (the roulette): the user's id for them, and what else the server gives them. */
data class ExternalProfile(
    @SerializedName("external_id") val externalId: String,
    @SerializedName("extra") val extra: JsonObject?,
)
