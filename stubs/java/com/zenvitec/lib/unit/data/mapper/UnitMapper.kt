package com.zenvitec.lib.unit.data.mapper

import com.zenvitec.lib.apiclient.feature.unit.UnitResponse
import com.zenvitec.lib.unit.domain.model.Unit

/** A stand-in for the maker's unit library (com.zenvitec.lib.unit): the server's unit as a unit. */
class UnitMapper(
    private val benefitSettingsMapper: BenefitSettingsMapper,
    private val lockScreenSettingsMapper: LockScreenSettingsMapper,
    private val unitTypeMapper: UnitTypeMapper,
) {
    fun transform(response: UnitResponse) = Unit(
        id = response.id,
        type = unitTypeMapper.transform(response.type),
        settings = benefitSettingsMapper.transform(response.settings),
        lockScreenSettings = lockScreenSettingsMapper.transform(response.lockScreenSettings),
    )
}
