/*
 * Describes one external auth provider as parsed by Gson, where the JSON keys "key" and
 * "login_url" fill id and landingUrl; only iconUrl is nullable.
 */
package com.zenvitec.buzzad.benefit.extauth.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ExternalAuthProvider(
    @SerializedName("key")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("point_name")
    val pointName: String,
    @SerializedName("point_unit")
    val pointUnit: String,
    @SerializedName("login_url")
    val landingUrl: String,
    @SerializedName("icon_url")
    val iconUrl: String?
)
