/*
 * Persists the custom preview message config locally by storing, reading and deleting one object
 * under a single DataStore key. It implements the shared config data source contract, but only the
 * local operations work. Fetching always throws, so a fresh config has to come from another source
 * before saveConfig can store it.
 */
package com.zenvitec.buzzad.benefit.pop.preview.data.source.local

import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.pop.preview.data.CustomPreviewMessageConfigDataSource
import com.zenvitec.buzzad.benefit.pop.preview.domain.model.CustomPreviewMessageConfig

import javax.inject.Inject

internal class CustomPreviewMessageConfigLocalDataSource @Inject constructor(
    val dataStore: DataStore
) : CustomPreviewMessageConfigDataSource {
    private val configKey = "com.zenvitec.buzzad.benefit.pop.KEY_CUSTOM_PREVIEW_MESSAGE_CONFIG"

    override fun fetchConfig(
        unitId: String,
        onUpdatedListener: CustomPreviewMessageConfigDataSource.OnFetchedListener
    ) {
        throw IllegalStateException("Can't fetchConfig")
    }

    override fun loadConfig(): CustomPreviewMessageConfig? {
        return dataStore.get(configKey, CustomPreviewMessageConfig::class.java)
    }

    override fun saveConfig(customPreviewMessageConfig: CustomPreviewMessageConfig) {
        dataStore.set(configKey, customPreviewMessageConfig)
    }

    override fun deleteConfig() {
        dataStore.delete(configKey)
    }
}
