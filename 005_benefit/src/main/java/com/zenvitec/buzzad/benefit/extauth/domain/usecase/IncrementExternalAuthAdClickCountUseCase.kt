/*
 * Forwards one increment to the repository on each call and keeps no count or limit of its own.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAdClickCountRepository
import javax.inject.Inject

/**
 * Counts one more ad click (the ticker stops after a few).
 */
class IncrementExternalAuthAdClickCountUseCase @Inject constructor(private val repository: ExternalAuthAdClickCountRepository) {
    fun execute() {
        repository.incrementAdClickCount()
    }
}
