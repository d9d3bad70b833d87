/*
 * Hands back the repository's Single as is, so errors and threading come from
 * CpsCategoryRepository.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.usecase

import com.zenvitec.buzzad.benefit.core.ad.domain.repository.CpsCategoryRepository
import io.reactivex.Single
import javax.inject.Inject

/** Fetches the shopping (CPS) ads' categories. */
class FetchCpsCategoryUseCase @Inject constructor(
    private val repository: CpsCategoryRepository
) {
    /**
     * Invoked as fetchCpsCategoryUseCase(), through operator invoke.
     */
    operator fun invoke(): Single<List<String>> = repository.fetchCpsCategories()
}
