/*
 * Gives library code one suspend method per lucky box operation, each delegating to a use case.
 * All six use cases are built once in init and share the single repository obtained from
 * LuckyBoxProvider. Instances are cached per unitId string in a companion map, so repeated
 * getInstance calls with the same id return the same object. The id serves only as the cache key
 * and is never passed into the service.
 */
package com.zenvitec.buzzad.benefit.base.internal.luckybox.presentation

import androidx.annotation.RestrictTo

import com.zenvitec.buzzad.benefit.base.internal.luckybox.di.LuckyBoxProvider
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxDetail
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxEntry
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxUnit
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.usecase.GetLuckyBoxEnabledUseCase
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.usecase.GetLuckyBoxEntryUseCase
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.usecase.GetLuckyBoxUnitUseCase
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.usecase.GetLuckyBoxUseCase
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.usecase.RequestLuckyBoxAttendanceUseCase
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.usecase.RequestRevivalUseCase

@RestrictTo(RestrictTo.Scope.LIBRARY)
class LuckyBoxService {
    private val enabledUseCase: GetLuckyBoxEnabledUseCase
    private val unitUseCase: GetLuckyBoxUnitUseCase
    private val entryUseCase: GetLuckyBoxEntryUseCase
    private val detailUseCase: GetLuckyBoxUseCase
    private val attendanceUseCase: RequestLuckyBoxAttendanceUseCase
    private val revivalUseCase: RequestRevivalUseCase

    init {
        val repository = LuckyBoxProvider.getLuckyBoxRepository()
        enabledUseCase = GetLuckyBoxEnabledUseCase(repository)
        unitUseCase = GetLuckyBoxUnitUseCase(repository)
        entryUseCase = GetLuckyBoxEntryUseCase(repository)
        detailUseCase = GetLuckyBoxUseCase(repository)
        attendanceUseCase = RequestLuckyBoxAttendanceUseCase(repository)
        revivalUseCase = RequestRevivalUseCase(repository)
    }

    suspend fun getLuckyBoxEnabled(): Boolean = enabledUseCase()

    /**
     * Returns null when the repository call throws, because the use case catches and logs the
     * exception.
     */
    suspend fun getLuckyBoxUnit(): LuckyBoxUnit? = unitUseCase()

    suspend fun getLuckyBoxEntry(): LuckyBoxEntry = entryUseCase()

    suspend fun getLuckyBoxDetail(): LuckyBoxDetail = detailUseCase()

    suspend fun requestAttendance(day: Int): LuckyBoxDetail = attendanceUseCase(day)

    suspend fun requestRevival(day: Int): LuckyBoxDetail = revivalUseCase(day)

    companion object {
        // Entries are never removed here, so each distinct unitId keeps its service and use cases
        // for as long as this companion lives.
        private val instances = mutableMapOf<String, LuckyBoxService>()

        // For example, calling getInstance("a") twice returns one object, while getInstance("b")
        // builds a separate service.
        fun getInstance(unitId: String): LuckyBoxService =
            instances.getOrPut(unitId) {
                LuckyBoxService()
            }
    }
}
