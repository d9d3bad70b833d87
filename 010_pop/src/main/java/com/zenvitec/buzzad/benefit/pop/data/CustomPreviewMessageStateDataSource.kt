/*
 * Declares the stored state for custom preview messages: the last update, last shown and last
 * frequency-capping change times, and the daily and total impression and click counts. Each value
 * is a Long with its own load and save pair.
 */
package com.zenvitec.buzzad.benefit.pop.data

interface CustomPreviewMessageStateDataSource {
    fun loadLastUpdatedTime(): Long
    fun saveLastUpdatedTime(lastUpdatedTime: Long)
    fun loadLastShownTime(): Long
    fun saveLastShownTime(lastShownTime: Long)
    fun loadDailyImpressionCount(): Long
    fun saveDailyImpressionCount(count: Long)
    fun loadTotalImpressionCount(): Long
    fun saveTotalImpressionCount(count: Long)
    fun loadDailyClickCount(): Long
    fun saveDailyClickCount(count: Long)
    fun loadTotalClickCount(): Long
    fun saveTotalClickCount(count: Long)
    fun loadLastFrequencyCappingUpdatedTime(): Long
    fun saveLastFrequencyCappingUpdatedTime(lastFrequencyCappingUpdatedTime: Long)
}
