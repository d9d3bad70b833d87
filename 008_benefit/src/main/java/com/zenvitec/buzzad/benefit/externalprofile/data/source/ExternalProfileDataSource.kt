/*
 * Abstracts where a unit's external profile comes from; the Retrofit source reads it over HTTP.
 */
package com.zenvitec.buzzad.benefit.externalprofile.data.source

import com.zenvitec.buzzad.benefit.externalprofile.domain.model.ExternalProfile
import io.reactivex.Single

interface ExternalProfileDataSource {
    fun getExternalProfile(unitId: String): Single<ExternalProfile>
}
