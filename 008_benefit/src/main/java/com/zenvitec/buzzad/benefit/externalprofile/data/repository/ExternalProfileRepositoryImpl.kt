/*
 * Implements ExternalProfileRepository by passing the unit id straight to the data source, with no
 * caching at this layer.
 */
package com.zenvitec.buzzad.benefit.externalprofile.data.repository

import com.zenvitec.buzzad.benefit.externalprofile.data.source.ExternalProfileDataSource
import com.zenvitec.buzzad.benefit.externalprofile.domain.repository.ExternalProfileRepository
import javax.inject.Inject

class ExternalProfileRepositoryImpl @Inject constructor(
    private val source: ExternalProfileDataSource,
) : ExternalProfileRepository {
    override fun getExternalProfile(unitId: String) = source.getExternalProfile(unitId)
}
