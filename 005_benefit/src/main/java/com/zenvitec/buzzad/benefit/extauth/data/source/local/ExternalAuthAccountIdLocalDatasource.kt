/*
 * Stores one external-auth account id in the DataStore under a single fixed key. save overwrites
 * the value, reset deletes it, and load returns whatever the store holds as a nullable String.
 */
package com.zenvitec.buzzad.benefit.extauth.data.source.local

import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthAccountIdDatasource
import javax.inject.Inject

internal class ExternalAuthAccountIdLocalDatasource @Inject constructor(
    private val dataStore: DataStore,
): ExternalAuthAccountIdDatasource {
    /**
     * All three methods share this key, so changing it leaves earlier saved ids unreachable.
     */
    private val accountIdKey = "com.zenvitec.buzzad.benefit.extauth.data.source.local.KEY_ACCOUNT_ID"

    override fun resetAccountId() {
        dataStore.delete(accountIdKey)
    }

    override fun saveAccountId(accountId: String) {
        dataStore.set(accountIdKey, accountId)
    }

    override fun loadAccountId(): String? {
        return dataStore.get(accountIdKey, String::class.java)
    }
}
