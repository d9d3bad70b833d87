/*
 * Keeps a persistent count of ad clicks for external auth in the DataStore under one key.
 * increment reads the stored count and writes it back plus one, and reset deletes the entry so the
 * count starts again from zero.
 */
package com.zenvitec.buzzad.benefit.extauth.data.source.local

import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthAdClickCountDatasource
import javax.inject.Inject

internal class ExternalAuthAdClickCountLocalDatasource @Inject constructor(
    private val dataStore: DataStore,
) : ExternalAuthAdClickCountDatasource {
    private val clickCountKey = "com.zenvitec.buzzad.benefit.extauth.data.source.local.AD_CLICK_COUNT"

    override fun incrementAdClickCount() {
        // Read-then-write: a stored 2 is read and 3 is written. With nothing stored, the first
        // call writes 1.
        dataStore.set(clickCountKey, loadAdClickCount() + 1)
    }

    override fun loadAdClickCount(): Long {
        // A missing entry, including one removed by reset, is treated as 0.
        return dataStore.get(clickCountKey, Long::class.java) ?: 0
    }

    override fun resetAdClickCount() {
        dataStore.delete(clickCountKey)
    }
}
