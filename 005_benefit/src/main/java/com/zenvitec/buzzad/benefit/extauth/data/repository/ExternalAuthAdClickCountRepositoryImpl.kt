/*
 * Repository over one click-count datasource, which is injected through the constructor. Each
 * method forwards to the datasource with no caching or logic of its own, so storage is wholly up
 * to the datasource.
 */
package com.zenvitec.buzzad.benefit.extauth.data.repository

import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthAdClickCountDatasource
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAdClickCountRepository

import javax.inject.Inject

internal class ExternalAuthAdClickCountRepositoryImpl @Inject constructor(
    private val datasource: ExternalAuthAdClickCountDatasource,
) : ExternalAuthAdClickCountRepository {

    override fun incrementAdClickCount() {
        datasource.incrementAdClickCount()
    }

    override fun loadAdClickCount(): Long {
        return datasource.loadAdClickCount()
    }

    override fun resetAdClickCount() {
        datasource.resetAdClickCount()
    }
}
