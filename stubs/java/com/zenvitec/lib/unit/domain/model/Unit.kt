package com.zenvitec.lib.unit.domain.model

import com.zenvitec.lib.unit.domain.model.settings.BenefitSettings
import com.zenvitec.lib.unit.domain.model.settings.LockScreenSettings

/** A stand-in for the maker's unit library (com.zenvitec.lib.unit): an ad unit of an app and its settings. */
data class Unit(
    val id: Long,
    val type: UnitType,
    val settings: BenefitSettings,
    val lockScreenSettings: LockScreenSettings?,
)
