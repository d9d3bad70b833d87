/*
 * Stored wrapper nesting the point info under the JSON key point_info.
 */
package com.zenvitec.buzzad.benefit.core.usercontext.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class UserContext(
    @SerializedName("point_info")
    val pointInfo: PointInfo
)
