package com.zenvitec.lib.unit.data

import com.zenvitec.lib.apiclient.feature.unit.UnitServiceApi
import com.zenvitec.lib.unit.data.mapper.ErrorTypeMapper
import com.zenvitec.lib.unit.data.mapper.UnitMapper
import com.zenvitec.lib.unit.domain.model.Unit
import io.reactivex.Scheduler
import io.reactivex.Single

/** A stand-in for the maker's unit library (com.zenvitec.lib.unit): units fetched from the server on [ioScheduler]; each fetched unit is kept. */
class UnitRepositoryImpl(
    private val api: UnitServiceApi,
    private val localDataSource: UnitLocalDataSource,
    private val ioScheduler: Scheduler,
    private val unitMapper: UnitMapper,
    private val errorTypeMapper: ErrorTypeMapper,
) {
    fun fetchUnit(unitId: String): Single<Unit> =
        Single.defer { api.getUnit(unitId) }
            .subscribeOn(ioScheduler)
            .map(unitMapper::transform)
            .doOnSuccess { localDataSource.saveUnit(unitId, it) }
            .onErrorResumeNext { Single.error(errorTypeMapper.transform(it)) }

    fun getUnit(unitId: String): Unit? = localDataSource.getUnit(unitId)
}
