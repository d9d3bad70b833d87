/*
 * Declares how a custom preview message config is loaded, saved, deleted and fetched remotely. A
 * fetch reports back through the nested listener, whose success callback may carry a null config.
 */
package com.zenvitec.buzzad.benefit.pop.data

import com.zenvitec.buzzad.benefit.pop.domain.model.CustomPreviewMessageConfig

interface CustomPreviewMessageConfigDataSource {
    fun loadConfig(): CustomPreviewMessageConfig?
    fun saveConfig(customPreviewMessageConfig: CustomPreviewMessageConfig)
    fun deleteConfig()
    fun fetchConfig(unitId: String, onUpdatedListener: OnFetchedListener)

    interface OnFetchedListener {
        fun onSuccess(customPreviewMessageConfig: CustomPreviewMessageConfig?)
        fun onFail()
    }
}
