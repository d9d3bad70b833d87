/*
 * A suspending pass-through that returns the repository's full detail; errors the repository
 * throws reach the caller unchanged.
 */
package com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.usecase

import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxDetail
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.repository.LuckyBoxRepository

class GetLuckyBoxUseCase(
    private val repository: LuckyBoxRepository,
) {
    suspend operator fun invoke(): LuckyBoxDetail = repository.getLuckyBoxDetail()
}
