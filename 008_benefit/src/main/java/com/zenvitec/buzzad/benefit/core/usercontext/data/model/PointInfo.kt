/*
 * Stored point name and unit; @Keep and fixed JSON keys survive code shrinking.
 */
package com.zenvitec.buzzad.benefit.core.usercontext.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class PointInfo(
    @SerializedName("name")
    val name: String,
    @SerializedName("unit")
    val unit: String
)
