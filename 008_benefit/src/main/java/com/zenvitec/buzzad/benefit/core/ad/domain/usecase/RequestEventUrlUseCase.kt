/*
 * Passes the URL to EventUrlRepository.request. execute returns Unit, so callers cannot learn
 * whether the request succeeded.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.usecase

import com.zenvitec.buzzad.benefit.core.ad.domain.repository.EventUrlRepository
import javax.inject.Inject

class RequestEventUrlUseCase @Inject constructor(private val eventUrlRepository: EventUrlRepository) {
    fun execute(url: String) = eventUrlRepository.request(url)
}
