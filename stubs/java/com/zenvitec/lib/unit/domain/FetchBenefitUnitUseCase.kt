package com.zenvitec.lib.unit.domain

import com.zenvitec.lib.unit.data.UnitRepositoryImpl
import com.zenvitec.lib.unit.domain.model.Unit
import io.reactivex.Scheduler
import io.reactivex.Single

/** A stand-in for the maker's unit library (com.zenvitec.lib.unit): fetches a unit, delivered on [observeScheduler]. */
class FetchBenefitUnitUseCase(private val repository: UnitRepositoryImpl, private val observeScheduler: Scheduler) {
    fun execute(unitId: String): Single<Unit> = repository.fetchUnit(unitId).observeOn(observeScheduler)
}
