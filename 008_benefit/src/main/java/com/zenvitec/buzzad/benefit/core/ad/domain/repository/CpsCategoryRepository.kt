/*
 * Read through FetchCpsCategoryUseCase, which returns this Single unchanged.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.repository

import io.reactivex.Single

/** The shopping (CPS) ads' categories. */
interface CpsCategoryRepository {
    fun fetchCpsCategories(): Single<List<String>>
}
