/*
 * Fetches the profile on the IO scheduler but, unlike the video sources, sets no observe
 * scheduler, so results arrive on an IO thread unless callers add observeOn.
 */
package com.zenvitec.buzzad.benefit.externalprofile.data.source.remote

import com.zenvitec.buzzad.benefit.core.network.ExternalProfileServiceApi
import com.zenvitec.buzzad.benefit.externalprofile.data.source.ExternalProfileDataSource
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ExternalProfileDataSourceRetrofit @Inject constructor(
    private val serviceApi: ExternalProfileServiceApi,
) : ExternalProfileDataSource {
    override fun getExternalProfile(unitId: String) = serviceApi.getExternalProfile(unitId).subscribeOn(Schedulers.io())
}
