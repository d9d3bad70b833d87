/*
 * Keeps the custom preview message display state in DataStore: the last update and last shown
 * times, the daily and total impression and click counts, and the time frequency capping was last
 * updated. Each value is a Long under its own key and is read and written on its own, with no
 * transaction across keys. Incrementing a count therefore means a load followed by a save. Nothing
 * here resets counters or compares dates.
 */
package com.zenvitec.buzzad.benefit.pop.preview.data.source.local

import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.pop.preview.data.CustomPreviewMessageStateDataSource

import javax.inject.Inject

internal class CustomPreviewMessageStateLocalDataSource @Inject constructor(
    val dataStore: DataStore
) : CustomPreviewMessageStateDataSource {

    private val lastUpdatedTimeKey = "com.zenvitec.buzzad.benefit.pop.KEY_CUSTOM_PREVIEW_MESSAGE_LAST_UPDATED_TIME"
    private val lastShownTimeKey = "com.zenvitec.buzzad.benefit.pop.KEY_CUSTOM_PREVIEW_MESSAGE_LAST_SHOWN_TIME"
    private val dailyImpressionCountKey = "com.zenvitec.buzzad.benefit.pop.KEY_CUSTOM_PREVIEW_MESSAGE_DAILY_IMPRESSION_COUNT"
    private val totalImpressionCountKey = "com.zenvitec.buzzad.benefit.pop.KEY_CUSTOM_PREVIEW_MESSAGE_TOTAL_IMPRESSION_COUNT"
    private val dailyClickCountKey = "com.zenvitec.buzzad.benefit.pop.KEY_CUSTOM_PREVIEW_MESSAGE_DAILY_CLICK_COUNT"
    private val totalClickCountKey = "com.zenvitec.buzzad.benefit.pop.KEY_CUSTOM_PREVIEW_MESSAGE_TOTAL_CLICK_COUNT"
    private val lastFrequencyCappingUpdatedTimeKey = "com.zenvitec.buzzad.benefit.pop.KEY_CUSTOM_PREVIEW_MESSAGE_LAST_FREQUENCY_CAPPING_UPDATED"

    /**
     * Returns -1 when no time was ever saved, so a missing value can be told apart from a real
     * timestamp of zero or later.
     */
    override fun loadLastUpdatedTime(): Long {
        return this.dataStore.get(lastUpdatedTimeKey, Long::class.java) ?: -1
    }

    override fun saveLastUpdatedTime(lastUpdatedTime: Long) {
        this.dataStore.set(lastUpdatedTimeKey, lastUpdatedTime)
    }

    override fun loadLastShownTime(): Long {
        return this.dataStore.get(lastShownTimeKey, Long::class.java) ?: -1
    }

    override fun saveLastShownTime(lastShownTime: Long) {
        this.dataStore.set(lastShownTimeKey, lastShownTime)
    }

    /**
     * Counters default to 0 when absent, so the first impression starts from a zero count.
     */
    override fun loadDailyImpressionCount(): Long {
        return this.dataStore.get(dailyImpressionCountKey, Long::class.java) ?: 0
    }

    override fun saveDailyImpressionCount(count: Long) {
        this.dataStore.set(dailyImpressionCountKey, count)
    }

    override fun loadTotalImpressionCount(): Long {
        return this.dataStore.get(totalImpressionCountKey, Long::class.java) ?: 0
    }

    override fun saveTotalImpressionCount(count: Long) {
        this.dataStore.set(totalImpressionCountKey, count)
    }

    override fun loadDailyClickCount(): Long {
        return this.dataStore.get(dailyClickCountKey, Long::class.java) ?: 0
    }

    override fun saveDailyClickCount(count: Long) {
        this.dataStore.set(dailyClickCountKey, count)
    }

    override fun loadTotalClickCount(): Long {
        return this.dataStore.get(totalClickCountKey, Long::class.java) ?: 0
    }

    override fun saveTotalClickCount(count: Long) {
        this.dataStore.set(totalClickCountKey, count)
    }

    /**
     * Unlike the other two times, this one defaults to 0 rather than -1 when nothing is stored, so
     * callers cannot tell an unset value from a stored 0.
     */
    override fun loadLastFrequencyCappingUpdatedTime(): Long {
        return this.dataStore.get(lastFrequencyCappingUpdatedTimeKey, Long::class.java) ?: 0
    }

    override fun saveLastFrequencyCappingUpdatedTime(lastFrequencyCappingUpdatedTime: Long) {
        this.dataStore.set(lastFrequencyCappingUpdatedTimeKey, lastFrequencyCappingUpdatedTime)
    }
}
