package com.zenvitec.lib.unit.data.mapper

import com.zenvitec.lib.unit.domain.model.UnitType

/** A stand-in for the maker's unit library (com.zenvitec.lib.unit): the unit type the server names. */
class UnitTypeMapper {
    fun transform(type: String?) = UnitType.values().firstOrNull { it.name.equals(type, ignoreCase = true) } ?: UnitType.UNKNOWN
}
