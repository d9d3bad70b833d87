package com.zenvitec.lib.unit.data.mapper

import com.zenvitec.lib.unit.domain.model.settings.LockScreenSettings

/** A stand-in for the maker's unit library (com.zenvitec.lib.unit): a unit's lock screen settings, if it has any. */
class LockScreenSettingsMapper {
    fun transform(settings: Map<String, Any>?) = settings?.let { LockScreenSettings(it) }
}
