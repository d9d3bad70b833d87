package com.zenvitec.lib.unit.data.mapper

import com.zenvitec.lib.apiclient.feature.unit.UnitResponse
import com.zenvitec.lib.unit.domain.model.settings.BenefitSettings

/** A stand-in for the maker's unit library (com.zenvitec.lib.unit): a unit's benefit settings; what the server leaves out is zero, empty or off. */
class BenefitSettingsMapper {
    fun transform(settings: UnitResponse.BenefitSettingsResponse?) = BenefitSettings(
        baseReward = settings?.baseReward ?: 0,
        baseInitPeriod = settings?.baseInitPeriod ?: 0,
        baseHourLimit = settings?.baseHourLimit ?: 0,
        feedRatio = settings?.feedRatio.orEmpty(),
        bannerFirstPosition = settings?.bannerFirstPosition ?: 0,
        bannerRatio = settings?.bannerRatio.orEmpty(),
        isBannerActive = settings?.isBannerActive ?: false,
    )
}
