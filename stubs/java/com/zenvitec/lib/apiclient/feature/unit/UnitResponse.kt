package com.zenvitec.lib.apiclient.feature.unit

import com.google.gson.annotations.SerializedName

/** A stand-in for the maker's API client library (com.zenvitec.lib.apiclient): a unit as the server sends it. */
data class UnitResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("type") val type: String?,
    @SerializedName("settings") val settings: BenefitSettingsResponse?,
    @SerializedName("lockscreen_settings") val lockScreenSettings: Map<String, Any>?,
) {
    data class BenefitSettingsResponse(
        @SerializedName("base_reward") val baseReward: Int?,
        @SerializedName("base_init_period") val baseInitPeriod: Int?,
        @SerializedName("base_hour_limit") val baseHourLimit: Int?,
        @SerializedName("feed_ratio") val feedRatio: Map<String, Int>?,
        @SerializedName("banner_first_position") val bannerFirstPosition: Int?,
        @SerializedName("banner_ratio") val bannerRatio: Map<String, Int>?,
        @SerializedName("is_banner_active") val isBannerActive: Boolean?,
    )
}
