/*
 * A facade over CustomPreviewMessageRepository, bound to the injected pop unit id, where every
 * member forwards to the repository. updateConfig is the only member with its own logic. It
 * fetches only when shouldUpdate reports that an update is due, and it saves whatever the fetch
 * callback delivers.
 */
package com.zenvitec.buzzad.benefit.pop.domain

import com.zenvitec.buzzad.benefit.pop.di.PopUnitId
import com.zenvitec.buzzad.benefit.pop.domain.model.CustomPreviewMessageConfig

import javax.inject.Inject

class CustomPreviewMessageUseCase @Inject constructor(
    @param:PopUnitId private val unitId: String,
    private val repository: CustomPreviewMessageRepository
) {
    val TAG = "CustomPreviewMsgApiUseCase"

    fun updateConfig() {
        if (repository.shouldUpdate()) {
            // The save runs inside the callback, so stored config changes only once onSuccess
            // fires. A null result is passed to saveConfig unchanged.
            repository.fetchConfig(unitId) { customPreviewMessageConfig ->
                repository.saveConfig(customPreviewMessageConfig)
            }
        }
    }

    fun resetFrequencyCappingCountIfNeeded() {
        repository.resetFrequencyCappingCountIfNeeded()
    }

    fun canShowCustomPreviewMessage(timestampInMillis: Long): Boolean {
        return repository.canShowCustomPreviewMessage(timestampInMillis)
    }

    fun isValidPeriodAndTime(
        timestampInMillis: Long,
        customPreviewMessageConfig: CustomPreviewMessageConfig
    ): Boolean {
        return repository.isValidPeriodAndTime(timestampInMillis, customPreviewMessageConfig)
    }

    fun setLastShownTime(lastShownTime: Long) {
        repository.saveLastShownTime(lastShownTime)
    }

    /**
     * Read through to the repository on every access and not cached here, so it reflects the
     * repository's current config.
     */
    val customPreviewMessageConfig
        get() = repository.customPreviewMessageConfig

    val message
        get() = repository.getMessage()

    val iconUrl
        get() = repository.getIconUrl()

    val landingUrl
        get() = repository.getLandingUrl()

    fun increaseImpressionCount() {
        repository.increaseImpressionCount()
    }

    fun increaseClickCount() {
        repository.increaseClickCount()
    }
}
