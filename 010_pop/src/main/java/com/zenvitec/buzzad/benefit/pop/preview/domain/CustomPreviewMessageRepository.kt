/*
 * Defines the contract for everything the custom preview message needs. That covers fetching and
 * caching its config, reading its message, icon and landing URL, and tracking the times and the
 * daily and total impression and click counts used for frequency capping. The use case calls the
 * higher-level checks and increments. The load, save, reset and increase methods expose each
 * stored value to an implementation.
 */
package com.zenvitec.buzzad.benefit.pop.preview.domain

import com.zenvitec.buzzad.benefit.pop.preview.domain.model.CustomPreviewMessageConfig

interface CustomPreviewMessageRepository {

    fun shouldUpdate(): Boolean

    fun resetFrequencyCappingCountIfNeeded()

    fun canShowCustomPreviewMessage(timestampInMillis: Long): Boolean

    fun isValidPeriodAndTime(timestampInMillis: Long, customPreviewMessageConfig: CustomPreviewMessageConfig): Boolean

    fun getCustomPreviewMessageConfig(): CustomPreviewMessageConfig?

    fun getMessage(): String

    fun getIconUrl(): String

    fun getLandingUrl(): String

    fun increaseImpressionCount()

    fun increaseClickCount()

    fun resetFrequencyCappingCount()

    fun resetDailyFrequencyCappingCount()

    fun fetchConfig(unitId: String, onFetchedListener: OnFetchedListener)

    fun loadConfig(): CustomPreviewMessageConfig?

    fun saveConfig(customPreviewMessageConfig: CustomPreviewMessageConfig?)

    fun loadLastShownTime(): Long

    fun saveLastShownTime(lastShownTime: Long)

    fun loadLastUpdatedTime(): Long

    fun saveLastUpdatedTime(lastUpdatedTime: Long)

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

    fun loadLastFrequencyCappingUpdatedTime(): Long

    fun updateLastFrequencyCappingUpdatedTime()

    fun resetLastFrequencyCappingUpdatedTime()

    /**
     * Only success is reported, and its config may be null; this interface declares no failure
     * callback.
     */
    interface OnFetchedListener {

        fun onSuccess(customPreviewMessageConfig: CustomPreviewMessageConfig?)
    }
}
