package com.zenvitec.lib.unit.data

import com.zenvitec.lib.unit.data.cache.MemoryCache
import com.zenvitec.lib.unit.domain.model.Unit

/** A stand-in for the maker's unit library (com.zenvitec.lib.unit): the units kept on the device. */
class UnitLocalDataSource(private val cache: MemoryCache) {
    fun getUnit(unitId: String): Unit? = cache.get(unitId)

    fun saveUnit(unitId: String, unit: Unit) = cache.put(unitId, unit)
}
