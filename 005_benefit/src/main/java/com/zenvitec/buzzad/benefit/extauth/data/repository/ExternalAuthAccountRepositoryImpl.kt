/*
 * Fetches the external auth account from the datasource and converts each response with
 * GetAccountResponseDataMapper, so gender codes become enum values or null.
 */
package com.zenvitec.buzzad.benefit.extauth.data.repository

import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthAccountDatasource
import com.zenvitec.buzzad.benefit.extauth.data.model.GetAccountResponse
import com.zenvitec.buzzad.benefit.extauth.data.model.mapper.GetAccountResponseDataMapper
import com.zenvitec.buzzad.benefit.extauth.domain.model.ExternalAuthAccount
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAccountRepository

import io.reactivex.Single

import javax.inject.Inject

class ExternalAuthAccountRepositoryImpl @Inject constructor(
    private val datasource: ExternalAuthAccountDatasource,
) : ExternalAuthAccountRepository {
    override fun getAccount(): Single<ExternalAuthAccount> {
        return transform(
            datasource.getAccount()
        )
    }

    /**
     * Public, so the mapping can be applied to any Single of responses. Errors from the source
     * Single pass through without reaching the mapper.
     */
    fun transform(account: Single<GetAccountResponse>): Single<ExternalAuthAccount> {
        return account.map {
            GetAccountResponseDataMapper().transform(it)
        }
    }
}
