/*
 * Returns the service API's account Single as is, with no mapping, caching or error handling added
 * here.
 */
package com.zenvitec.buzzad.benefit.extauth.data.source.remote

import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthAccountDatasource
import com.zenvitec.buzzad.benefit.extauth.data.model.GetAccountResponse
import io.reactivex.Single
import javax.inject.Inject

class ExternalAuthAccountRemoteDatasource @Inject constructor(private val api: ExternalAuthServiceApi) : ExternalAuthAccountDatasource {
    override fun getAccount(): Single<GetAccountResponse> {
        return api.getAccount()
    }
}
