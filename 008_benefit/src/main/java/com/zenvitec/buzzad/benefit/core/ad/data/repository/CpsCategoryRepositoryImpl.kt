/*
 * A Dagger-injected repository that passes category fetching to the data source and returns its
 * Single as it is, without caching or mapping.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.repository

import com.zenvitec.buzzad.benefit.core.ad.data.source.CpsCategoryDataSource
import com.zenvitec.buzzad.benefit.core.ad.domain.repository.CpsCategoryRepository
import javax.inject.Inject

class CpsCategoryRepositoryImpl @Inject constructor(
    private val dataSource: CpsCategoryDataSource
) : CpsCategoryRepository {
    override fun fetchCpsCategories() = dataSource.fetchCpsCategories()
}
