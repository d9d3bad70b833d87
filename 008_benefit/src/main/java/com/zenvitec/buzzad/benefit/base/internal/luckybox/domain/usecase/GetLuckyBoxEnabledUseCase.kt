/*
 * A suspending pass-through to the repository's enabled flag, to be called from a coroutine;
 * nothing is cached here.
 */
package com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.usecase

import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.repository.LuckyBoxRepository

class GetLuckyBoxEnabledUseCase(
    private val repository: LuckyBoxRepository,
) {
    suspend operator fun invoke(): Boolean = repository.getLuckyBoxEnabled()
}
