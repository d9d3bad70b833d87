package com.zenvitec.buzzad.benefit.core.ad.domain.model

import com.google.gson.annotations.SerializedName

/**
 * get conversion check response
 */
data class ConversionCheckResponse(
    @SerializedName("result")
    val result: Boolean
)
