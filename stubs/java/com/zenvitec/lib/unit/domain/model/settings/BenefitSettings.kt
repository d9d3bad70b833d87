package com.zenvitec.lib.unit.domain.model.settings

/** A stand-in for the maker's unit library (com.zenvitec.lib.unit): a benefit unit's settings as the server sets them. */
data class BenefitSettings(
    val baseReward: Int,
    val baseInitPeriod: Int,
    val baseHourLimit: Int,
    val feedRatio: Map<String, Int>,
    val bannerFirstPosition: Int,
    val bannerRatio: Map<String, Int>,
    val isBannerActive: Boolean,
)
