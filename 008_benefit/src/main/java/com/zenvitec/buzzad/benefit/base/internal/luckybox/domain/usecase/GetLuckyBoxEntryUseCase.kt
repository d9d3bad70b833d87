/*
 * A suspending pass-through that returns the repository's entry; errors the repository throws
 * reach the caller unchanged.
 */
package com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.usecase

import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxEntry
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.repository.LuckyBoxRepository

class GetLuckyBoxEntryUseCase(
    private val repository: LuckyBoxRepository,
) {
    suspend operator fun invoke(): LuckyBoxEntry = repository.getLuckyBoxEntry()
}
