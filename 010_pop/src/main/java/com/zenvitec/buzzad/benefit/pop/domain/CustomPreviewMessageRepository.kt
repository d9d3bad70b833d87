/*
 * Defines the contract for the custom preview message. It covers fetching and caching its config
 * and deciding whether it may be shown at a given time. It also keeps last shown and last updated
 * timestamps, and daily and total impression and click counters with reset hooks for frequency
 * capping. CustomPreviewMessageUseCase reaches the repository through the fetch, save, show-check,
 * text and URL, and counter-increase members.
 */
package com.zenvitec.buzzad.benefit.pop.domain

import com.zenvitec.buzzad.benefit.pop.domain.model.CustomPreviewMessageConfig

interface CustomPreviewMessageRepository {

    val customPreviewMessageConfig: CustomPreviewMessageConfig?
    fun shouldUpdate(): Boolean
    fun canShowCustomPreviewMessage(timestampInMillis: Long): Boolean
    fun fetchConfig(unitId: String, onFetchedListener: OnFetchedListener)
    fun saveConfig(customPreviewMessageConfig: CustomPreviewMessageConfig?)
    fun loadConfig(): CustomPreviewMessageConfig?
    fun saveLastShownTime(lastShownTime: Long)
    fun loadLastShownTime(): Long
    fun loadLastUpdatedTime(): Long
    fun saveLastUpdatedTime(lastUpdatedTime: Long)
    fun getMessage(): String
    fun getIconUrl(): String
    fun getLandingUrl(): String
    fun increaseImpressionCount()
    fun increaseClickCount()
    fun resetFrequencyCappingCount()
    fun resetDailyFrequencyCappingCount()
    /**
     * Takes the config as an argument instead of reading customPreviewMessageConfig, so any config
     * can be checked against the timestamp.
     */
    fun isValidPeriodAndTime(
        timestampInMillis: Long,
        customPreviewMessageConfig: CustomPreviewMessageConfig
    ): Boolean

    fun loadDailyImpressionCount(): Long
    fun resetDailyImpressionCount()
    fun increaseDailyImpressionCount()
    fun loadTotalImpressionCount(): Long
    fun resetTotalImpressionCount()
    fun increaseTotalImpressionCount()
    fun loadDailyClickCount(): Long
    fun resetDailyClickCount()
    fun increaseDailyClickCount()
    fun loadTotalClickCount(): Long
    fun resetTotalClickCount()
    fun increaseTotalClickCount()
    fun resetFrequencyCappingCountIfNeeded()

    fun loadLastFrequencyCappingUpdatedTime(): Long
    fun updateLastFrequencyCappingUpdatedTime()
    fun resetLastFrequencyCappingUpdatedTime()


    /**
     * Being a fun interface lets callers pass a lambda, as updateConfig does. The config handed to
     * onSuccess may be null.
     */
    fun interface OnFetchedListener {
        fun onSuccess(customPreviewMessageConfig: CustomPreviewMessageConfig?)
    }
}
