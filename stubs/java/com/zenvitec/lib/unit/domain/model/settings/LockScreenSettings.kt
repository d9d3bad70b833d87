package com.zenvitec.lib.unit.domain.model.settings

/** A stand-in for the maker's unit library (com.zenvitec.lib.unit): a lock screen unit's settings, kept as the server sends them. */
data class LockScreenSettings(val values: Map<String, Any>)
