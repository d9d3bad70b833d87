/*
 * Gives the rest of the pop feature a single entry point for custom preview messages, bound to the
 * pop unit id injected at construction. Apart from updateConfig, every method forwards straight to
 * the repository.
 */
package com.zenvitec.buzzad.benefit.pop.preview.domain

import com.zenvitec.buzzad.benefit.pop.di.PopUnitId
import com.zenvitec.buzzad.benefit.pop.preview.domain.model.CustomPreviewMessageConfig

import javax.inject.Inject

internal class CustomPreviewMessageUseCase @Inject constructor(
    @PopUnitId private val unitId: String,
    private val repository: CustomPreviewMessageRepository
) {
    val TAG = "CustomPreviewMsgApiUseCase"

    /**
     * Fetches only when the repository says the config is due, and saves whatever the fetch
     * returns, including a null config. Nothing happens here if the fetch never calls onSuccess.
     */
    fun updateConfig() {
        if (repository.shouldUpdate()) {
            repository.fetchConfig(unitId, object : CustomPreviewMessageRepository.OnFetchedListener {
                override fun onSuccess(customPreviewMessageConfig: CustomPreviewMessageConfig?) {
                    repository.saveConfig(customPreviewMessageConfig)
                }
            })
        }
    }

    fun resetFrequencyCappingCountIfNeeded() {
        repository.resetFrequencyCappingCountIfNeeded()
    }

    fun canShowCustomPreviewMessage(timestampInMillis: Long): Boolean {
        return repository.canShowCustomPreviewMessage(timestampInMillis)
    }

    fun isValidPeriodAndTime(timestampInMillis: Long, customPreviewMessageConfig: CustomPreviewMessageConfig): Boolean {
        return repository.isValidPeriodAndTime(timestampInMillis, customPreviewMessageConfig)
    }

    /**
     * Stores the time as given, without checking it against the current time or the previous
     * value.
     */
    fun setLastShownTime(lastShownTime: Long) {
        repository.saveLastShownTime(lastShownTime)
    }

    fun getCustomPreviewMessageConfig(): CustomPreviewMessageConfig? {
        return repository.getCustomPreviewMessageConfig()
    }

    fun getMessage(): String {
        return repository.getMessage()
    }

    fun getIconUrl(): String {
        return repository.getIconUrl()
    }

    fun getLandingUrl(): String {
        return repository.getLandingUrl()
    }

    fun increaseImpressionCount() {
        repository.increaseImpressionCount()
    }

    fun increaseClickCount() {
        repository.increaseClickCount()
    }
}
