/*
 * Keeps one CustomPreviewMessageConfig in the injected DataStore under a single fixed key.
 * loadConfig reads it back as a nullable value, saveConfig overwrites it and deleteConfig removes
 * it. fetchConfig always throws IllegalStateException, so this source serves only what was stored
 * earlier.
 */
package com.zenvitec.buzzad.benefit.pop.data.source.local

import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.pop.data.CustomPreviewMessageConfigDataSource
import com.zenvitec.buzzad.benefit.pop.domain.model.CustomPreviewMessageConfig
import javax.inject.Inject

class CustomPreviewMessageConfigLocalDataSource @Inject constructor(val dataStore: DataStore) :
    CustomPreviewMessageConfigDataSource {

    companion object {
        /**
         * load, save and delete all use this key; changing it makes any config saved under the old
         * key unreachable.
         */
        internal const val KEY_CUSTOM_PREVIEW_MESSAGE_CONFIG = "com.zenvitec.buzzad.benefit.pop.KEY_CUSTOM_PREVIEW_MESSAGE_CONFIG"
    }

    override fun fetchConfig(unitId: String, onUpdatedListener: CustomPreviewMessageConfigDataSource.OnFetchedListener) {
        // Thrown unconditionally, so a caller given the local binding must not call fetchConfig.
        throw IllegalStateException("Can't fetchConfig")
    }

    override fun loadConfig(): CustomPreviewMessageConfig? {
        return dataStore.get(KEY_CUSTOM_PREVIEW_MESSAGE_CONFIG, CustomPreviewMessageConfig::class.java)
    }

    override fun saveConfig(customPreviewMessageConfig: CustomPreviewMessageConfig) {
        dataStore.set(KEY_CUSTOM_PREVIEW_MESSAGE_CONFIG, customPreviewMessageConfig)
    }

    override fun deleteConfig() {
        dataStore.delete(KEY_CUSTOM_PREVIEW_MESSAGE_CONFIG)
    }
}
