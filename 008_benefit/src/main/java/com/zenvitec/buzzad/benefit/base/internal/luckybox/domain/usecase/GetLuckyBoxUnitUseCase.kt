/*
 * Fetches the lucky box unit from the repository. Any Exception is logged and turned into a null
 * result, so callers check for null instead of catching.
 */
package com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.usecase

import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxUnit
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.repository.LuckyBoxRepository
import com.zenvitec.lib.BuzzLog

class GetLuckyBoxUnitUseCase(
    private val repository: LuckyBoxRepository,
) {
    suspend operator fun invoke(): LuckyBoxUnit? =
        try {
            repository.getLuckyBoxUnit()
        } catch (e: Exception) {
            BuzzLog.e(TAG, "Failed to get lucky box unit", e)
            null
        }

    companion object {
        private const val TAG = "GetLuckyBoxUnitUseCase"
    }
}
