/*
 * Contract for getting a custom preview message config: fetchConfig retrieves it for a unit and
 * reports through the listener, while load, save and delete handle a locally kept copy.
 */
package com.zenvitec.buzzad.benefit.pop.preview.data

import com.zenvitec.buzzad.benefit.pop.preview.domain.model.CustomPreviewMessageConfig

interface CustomPreviewMessageConfigDataSource {
    interface OnFetchedListener {
        /**
         * A successful fetch may still deliver a null config.
         */
        fun onSuccess(customPreviewMessageConfig: CustomPreviewMessageConfig?)

        fun onFail()
    }

    fun fetchConfig(unitId: String, onUpdatedListener: OnFetchedListener)

    fun loadConfig(): CustomPreviewMessageConfig?

    fun saveConfig(customPreviewMessageConfig: CustomPreviewMessageConfig)

    fun deleteConfig()
}
