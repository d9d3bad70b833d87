package com.zenvitec.lib.unit.domain.model

/** A stand-in for the maker's unit library (com.zenvitec.lib.unit): what a unit is placed in. */
enum class UnitType { BENEFIT, LOCKSCREEN, UNKNOWN }
