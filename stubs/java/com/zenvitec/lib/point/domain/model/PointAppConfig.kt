package com.zenvitec.lib.point.domain.model

import com.google.gson.annotations.SerializedName

/** A stand-in for the maker's point library (com.zenvitec.lib.point): how an app's points are redeemed. */
data class PointAppConfig(
    @SerializedName("min_redeem_amount") val minRedeemAmount: Int,
    @SerializedName("auto_redeem") val autoRedeem: Boolean,
    @SerializedName("point_rate") val pointRate: Int,
)
