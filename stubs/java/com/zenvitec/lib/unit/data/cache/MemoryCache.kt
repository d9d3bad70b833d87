package com.zenvitec.lib.unit.data.cache

import com.zenvitec.lib.unit.domain.model.Unit
import java.util.concurrent.ConcurrentHashMap

/** A stand-in for the maker's unit library (com.zenvitec.lib.unit): units fetched in this process, by id. */
class MemoryCache {
    private val units = ConcurrentHashMap<String, Unit>()

    fun get(unitId: String): Unit? = units[unitId]

    fun put(unitId: String, unit: Unit) {
        units[unitId] = unit
    }
}
