/*
 * Gson-mapped priority content item with a cursor, description, image URL, deeplink and content
 * type, all declared as non-null Strings. RestrictTo limits its use to the library.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.model

import androidx.annotation.RestrictTo
import com.google.gson.annotations.SerializedName

@RestrictTo(RestrictTo.Scope.LIBRARY)
data class PriorityContentResponse(
    @SerializedName("cursor")
    val cursor: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("image_url")
    val imageUrl: String,
    @SerializedName("deeplink")
    val deeplink: String,
    @SerializedName("content_type")
    val contentType: String
)
