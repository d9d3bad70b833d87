/*
 * Gson-mapped ad result holding the returned ads, which may be null, and the "cursor" value stored
 * as pagingKey.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.model

import com.zenvitec.buzzad.benefit.core.models.Ad
import com.google.gson.annotations.SerializedName

internal data class AdResult(
    @SerializedName("ads")
    val ads: Collection<Ad>?,
    @SerializedName("cursor")
    val pagingKey: String?
)
