/*
 * Persists the counters and timestamps for custom preview messages as individual Long entries in
 * the injected DataStore. Each load/save pair shares one key from the companion object. Each load
 * supplies a default when the key has never been written. Daily and total counts are separate
 * entries: saving one never touches the other. This class also never resets daily counts itself; a
 * reset happens only when a caller saves 0.
 */
package com.zenvitec.buzzad.benefit.pop.data.source.local

import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.pop.data.CustomPreviewMessageStateDataSource
import javax.inject.Inject

class CustomPreviewMessageStateLocalDataSource @Inject constructor(val dataStore: DataStore) :
    CustomPreviewMessageStateDataSource {
    companion object {
        internal const val KEY_CUSTOM_PREVIEW_MESSAGE_LAST_UPDATED_TIME = "com.zenvitec.buzzad.benefit.pop.KEY_CUSTOM_PREVIEW_MESSAGE_LAST_UPDATED_TIME"
        internal const val KEY_CUSTOM_PREVIEW_MESSAGE_LAST_SHOWN_TIME = "com.zenvitec.buzzad.benefit.pop.KEY_CUSTOM_PREVIEW_MESSAGE_LAST_SHOWN_TIME"
        internal const val KEY_CUSTOM_PREVIEW_MESSAGE_DAILY_IMPRESSION_COUNT = "com.zenvitec.buzzad.benefit.pop.KEY_CUSTOM_PREVIEW_MESSAGE_DAILY_IMPRESSION_COUNT"
        internal const val KEY_CUSTOM_PREVIEW_MESSAGE_TOTAL_IMPRESSION_COUNT = "com.zenvitec.buzzad.benefit.pop.KEY_CUSTOM_PREVIEW_MESSAGE_TOTAL_IMPRESSION_COUNT"
        internal const val KEY_CUSTOM_PREVIEW_MESSAGE_DAILY_CLICK_COUNT = "com.zenvitec.buzzad.benefit.pop.KEY_CUSTOM_PREVIEW_MESSAGE_DAILY_CLICK_COUNT"
        internal const val KEY_CUSTOM_PREVIEW_MESSAGE_TOTAL_CLICK_COUNT = "com.zenvitec.buzzad.benefit.pop.KEY_CUSTOM_PREVIEW_MESSAGE_TOTAL_CLICK_COUNT"
        internal const val KEY_CUSTOM_PREVIEW_MESSAGE_LAST_FREQUENCY_CAPPING_UPDATED = "com.zenvitec.buzzad.benefit.pop.KEY_CUSTOM_PREVIEW_MESSAGE_LAST_FREQUENCY_CAPPING_UPDATED"
    }

    /**
     * -1 instead of 0 marks "never updated", so it cannot be mistaken for a real timestamp of 0.
     */
    override fun loadLastUpdatedTime() = dataStore.get(KEY_CUSTOM_PREVIEW_MESSAGE_LAST_UPDATED_TIME, Long::class.java) ?: -1L

    override fun saveLastUpdatedTime(lastUpdatedTime: Long) {
        dataStore.set(KEY_CUSTOM_PREVIEW_MESSAGE_LAST_UPDATED_TIME, lastUpdatedTime)
    }

    /**
     * Same -1 sentinel as loadLastUpdatedTime when nothing has been shown yet.
     */
    override fun loadLastShownTime() = dataStore.get(KEY_CUSTOM_PREVIEW_MESSAGE_LAST_SHOWN_TIME, Long::class.java) ?: -1L

    override fun saveLastShownTime(lastShownTime: Long) {
        dataStore.set(KEY_CUSTOM_PREVIEW_MESSAGE_LAST_SHOWN_TIME, lastShownTime)
    }

    /**
     * Counts default to 0, so a fresh install reads as zero impressions; the same applies to the
     * three count loaders below.
     */
    override fun loadDailyImpressionCount() = dataStore.get(KEY_CUSTOM_PREVIEW_MESSAGE_DAILY_IMPRESSION_COUNT, Long::class.java) ?: 0L

    override fun saveDailyImpressionCount(count: Long) {
        dataStore.set(KEY_CUSTOM_PREVIEW_MESSAGE_DAILY_IMPRESSION_COUNT, count)
    }

    override fun loadTotalImpressionCount() = dataStore.get(KEY_CUSTOM_PREVIEW_MESSAGE_TOTAL_IMPRESSION_COUNT, Long::class.java) ?: 0L

    override fun saveTotalImpressionCount(count: Long) {
        dataStore.set(KEY_CUSTOM_PREVIEW_MESSAGE_TOTAL_IMPRESSION_COUNT, count)
    }

    override fun loadDailyClickCount() = dataStore.get(KEY_CUSTOM_PREVIEW_MESSAGE_DAILY_CLICK_COUNT, Long::class.java) ?: 0L

    override fun saveDailyClickCount(count: Long) {
        dataStore.set(KEY_CUSTOM_PREVIEW_MESSAGE_DAILY_CLICK_COUNT, count)
    }

    override fun loadTotalClickCount() = dataStore.get(KEY_CUSTOM_PREVIEW_MESSAGE_TOTAL_CLICK_COUNT, Long::class.java) ?: 0L

    override fun saveTotalClickCount(count: Long) {
        dataStore.set(KEY_CUSTOM_PREVIEW_MESSAGE_TOTAL_CLICK_COUNT, count)
    }

    /**
     * Unlike the two time loaders above, this one falls back to 0 rather than -1. An unset value
     * therefore reads the same as a stored 0.
     */
    override fun loadLastFrequencyCappingUpdatedTime(): Long = dataStore.get(KEY_CUSTOM_PREVIEW_MESSAGE_LAST_FREQUENCY_CAPPING_UPDATED, Long::class.java) ?: 0

    override fun saveLastFrequencyCappingUpdatedTime(lastFrequencyCappingUpdatedTime: Long) {
        dataStore.set(KEY_CUSTOM_PREVIEW_MESSAGE_LAST_FREQUENCY_CAPPING_UPDATED, lastFrequencyCappingUpdatedTime)
    }
}
