/*
 * Stores, loads and clears the external auth account id by passing each call straight to the
 * datasource, with no caching or checks of its own.
 */
package com.zenvitec.buzzad.benefit.extauth.data.repository

import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthAccountIdDatasource
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAccountIdRepository

import javax.inject.Inject

internal class ExternalAuthAccountIdRepositoryImpl @Inject constructor(
    private val datasource: ExternalAuthAccountIdDatasource,
) : ExternalAuthAccountIdRepository {

    override fun saveAccountId(accountId: String) {
        datasource.saveAccountId(accountId)
    }

    override fun resetAccountId() {
        datasource.resetAccountId()
    }

    override fun loadAccountId(): String? {
        return datasource.loadAccountId()
    }
}
