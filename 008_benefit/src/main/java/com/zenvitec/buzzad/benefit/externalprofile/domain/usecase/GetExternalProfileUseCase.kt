/*
 * Fetches a unit's external profile through the repository; the base component exposes this use
 * case directly, and its Single emits on an IO thread.
 */
package com.zenvitec.buzzad.benefit.externalprofile.domain.usecase

import com.zenvitec.buzzad.benefit.externalprofile.domain.model.ExternalProfile
import com.zenvitec.buzzad.benefit.externalprofile.domain.repository.ExternalProfileRepository
import io.reactivex.Single
import javax.inject.Inject

class GetExternalProfileUseCase @Inject constructor(private val repository: ExternalProfileRepository) {
    fun execute(unitId: String): Single<ExternalProfile> = repository.getExternalProfile(unitId)
}
