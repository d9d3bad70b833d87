package com.zenvitec.lib.unit.domain

import com.zenvitec.lib.unit.data.UnitRepositoryImpl
import com.zenvitec.lib.unit.domain.model.Unit

/** A stand-in for the maker's unit library (com.zenvitec.lib.unit): a unit already fetched, or null. */
class GetBenefitUnitUseCase(private val repository: UnitRepositoryImpl) {
    fun execute(unitId: String): Unit? = repository.getUnit(unitId)
}
