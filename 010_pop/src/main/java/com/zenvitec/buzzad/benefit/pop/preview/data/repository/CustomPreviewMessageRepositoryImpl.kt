/*
 * Decides whether a custom preview message may be shown, and stores its config and
 * frequency-capping counters. fetchConfig gets a config from the remote source and hands it to the
 * caller, and saveConfig writes it to the local source. saveConfig also resets all counters when
 * the config is removed or its campaign id changes. canShowCustomPreviewMessage checks the feature
 * flag, the date window, the daily time window and four impression and click caps. The increase
 * methods bump the daily and total counts and stamp the capping time, which
 * resetFrequencyCappingCountIfNeeded later uses to clear the daily counts. Every counter and
 * timestamp lives in the state data source and is re-read on each call.
 */
package com.zenvitec.buzzad.benefit.pop.preview.data.repository

import androidx.annotation.VisibleForTesting
import com.zenvitec.buzzad.benefit.pop.di.LocalDataSource
import com.zenvitec.buzzad.benefit.pop.di.RemoteDataSource
import com.zenvitec.buzzad.benefit.pop.preview.data.CustomPreviewMessageConfigDataSource
import com.zenvitec.buzzad.benefit.pop.preview.data.CustomPreviewMessageStateDataSource
import com.zenvitec.buzzad.benefit.pop.preview.domain.CustomPreviewMessageRepository
import com.zenvitec.buzzad.benefit.pop.preview.domain.model.CustomPreviewMessageConfig
import com.zenvitec.buzzad.benefit.pop.util.PopRemoteConfig
import com.zenvitec.lib.BuzzLog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

class CustomPreviewMessageRepositoryImpl @Inject constructor(
    @RemoteDataSource private val remoteConfigDataSource: CustomPreviewMessageConfigDataSource,
    private val stateDataSource: CustomPreviewMessageStateDataSource,
    @LocalDataSource private val localConfigDataSource: CustomPreviewMessageConfigDataSource,
    private val popRemoteConfig: PopRemoteConfig,
) : CustomPreviewMessageRepository {

    private val logTag = "CPMRepository"

    @VisibleForTesting
    val updateThreshold = 6 * 60 * 60 * 1000L // 6hr

    /**
     * True when the feature is on and the stored last-updated time is either -1 or positive and
     * older than updateThreshold. For example, a fetch 7 hours ago gives 25,200,000 > 21,600,000,
     * so true. A stored 0 or any other non-positive value besides -1 gives false.
     */
    override fun shouldUpdate(): Boolean {
        if (!popRemoteConfig.customPreviewMessageEnabled) {
            return false
        }

        val lastUpdatedTime = loadLastUpdatedTime()
        return (
            lastUpdatedTime == -1L || lastUpdatedTime > 0 && getCurrentTime() - lastUpdatedTime > updateThreshold
            )
    }

    /**
     * A stored 0 means nothing has been recorded since the last reset, so there is nothing to
     * clear. Otherwise, if the recorded time and now fall on different calendar days in the
     * default time zone, only the daily counts are cleared and total counts stay.
     */
    override fun resetFrequencyCappingCountIfNeeded() {
        val lastFrequencyCappingUpdatedTime = loadLastFrequencyCappingUpdatedTime()
        if (lastFrequencyCappingUpdatedTime == 0L) return
        val lastFrequencyCappingUpdatedTimeCalendar: Calendar = Calendar.getInstance()
        lastFrequencyCappingUpdatedTimeCalendar.timeInMillis = lastFrequencyCappingUpdatedTime

        val currentDateCalendar: Calendar = Calendar.getInstance()
        currentDateCalendar.timeInMillis = System.currentTimeMillis()

        // Both day-of-year and year must match, so the same day-of-year in a different year still
        // counts as a new day.
        val isSameDay =
            (lastFrequencyCappingUpdatedTimeCalendar.get(Calendar.DAY_OF_YEAR) == currentDateCalendar.get(
                Calendar.DAY_OF_YEAR
            )
                    && lastFrequencyCappingUpdatedTimeCalendar.get(Calendar.YEAR) == currentDateCalendar.get(
                Calendar.YEAR
            ))

        if (isSameDay.not()) {
            resetDailyFrequencyCappingCount()
        }
    }

    /**
     * Returns false when the flag is off or no config is stored; otherwise the period, time and
     * capping checks must all pass. The log line reads the counters again only for debugging.
     */
    override fun canShowCustomPreviewMessage(timestampInMillis: Long): Boolean {
        if (!popRemoteConfig.customPreviewMessageEnabled) {
            return false
        }

        val previewMessageConfig = loadConfig()
        val result = if (previewMessageConfig == null) {
            false
        } else {
            (isValidPeriodAndTime(timestampInMillis, previewMessageConfig)
                    && isValidFrequencyCapping())
        }

        if (previewMessageConfig != null) {
            BuzzLog.d(logTag, "dipu = ${loadDailyImpressionCount()}/${previewMessageConfig.dipu}, tipu = ${loadTotalImpressionCount()}/${previewMessageConfig.tipu}, dcpu = ${loadDailyClickCount()}/${previewMessageConfig.dcpu}, tcpu = ${loadTotalClickCount()}/${previewMessageConfig.tcpu}")
        }
        BuzzLog.d(logTag, "canShowCustomPreviewMessage = $result")
        return result
    }

    /**
     * True only when none of the four daily and total impression and click limits has been
     * reached.
     */
    fun isValidFrequencyCapping(): Boolean {
        return (isImpressionExceeded() || isClickExceed()) == false
    }

    @VisibleForTesting
    fun isImpressionExceeded(): Boolean {
        return isDailyImpressionExceeded() || isTotalImpressionExceeded()
    }

    @VisibleForTesting
    fun isDailyImpressionExceeded(): Boolean {
        // A limit counts as reached when count >= limit, so a dipu of 3 blocks at count 3 but not
        // at count 2. A missing config gives a limit of 0, which any count reaches, and a
        // configured limit of 0 blocks showing entirely.
        return (loadConfig()?.dipu ?: 0) <= loadDailyImpressionCount()
    }

    @VisibleForTesting
    fun isTotalImpressionExceeded(): Boolean {
        return (loadConfig()?.tipu ?: 0) <= loadTotalImpressionCount()
    }

    @VisibleForTesting
    fun isClickExceed(): Boolean {
        return isDailyClickExceeded() || isTotalClickExceeded()
    }

    @VisibleForTesting
    fun isDailyClickExceeded(): Boolean {
        return (loadConfig()?.dcpu ?: 0) <= loadDailyClickCount()
    }

    @VisibleForTesting
    fun isTotalClickExceeded(): Boolean {
        return (loadConfig()?.tcpu ?: 0) <= loadTotalClickCount()
    }

    override fun isValidPeriodAndTime(
        timestampInMillis: Long,
        customPreviewMessageConfig: CustomPreviewMessageConfig
    ): Boolean {
        // Short-circuits, so the time window is only parsed when the date period passes.
        return isValidPeriod(timestampInMillis, customPreviewMessageConfig)
                && isValidTime(timestampInMillis, customPreviewMessageConfig)
    }

    @VisibleForTesting
    fun isValidPeriod(
        timestampInMillis: Long,
        customPreviewMessageConfig: CustomPreviewMessageConfig
    ): Boolean {
        return try {
            // Start and end dates are parsed as UTC. A malformed string throws a ParseException,
            // which is caught below and gives false.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")

            val startDate = dateFormat.parse(customPreviewMessageConfig.startDate)
            val endDate = dateFormat.parse(customPreviewMessageConfig.endDate)

            if (startDate != null && endDate != null) {
                // The start is widened to midnight of its day, with fields set in the default time
                // zone of Calendar.getInstance.
                val startCalendar = Calendar.getInstance().apply {
                    time = startDate
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                }
                val endCalendar = Calendar.getInstance().apply {
                    time = endDate
                    // Subtracting one second first means an endDate of exactly midnight moves to
                    // the previous local day. The window then ends at 23:59:59 of that day, and
                    // any other endDate ends at 23:59:59 of its own local day.
                    add(Calendar.SECOND, -1)
                    set(Calendar.HOUR_OF_DAY, 23)
                    set(Calendar.MINUTE, 59)
                    set(Calendar.SECOND, 59)
                }
                val currentCalendar = Calendar.getInstance().apply { timeInMillis = timestampInMillis }

                // after and before are strict, so a timestamp exactly on either bound is outside
                // the period.
                return (currentCalendar.after(startCalendar) && currentCalendar.before(endCalendar)).also {
                    BuzzLog.d(logTag, "isValidPeriod = $it")
                }
            } else {
                return false
            }
        } catch (e: Exception) {
            return false
        }
    }

    @VisibleForTesting
    fun isValidTime(
        timestampInMillis: Long,
        customPreviewMessageConfig: CustomPreviewMessageConfig
    ): Boolean {
        return try {
            // The HH:mm strings are parsed as UTC times on the epoch day. The hour and minute
            // below are then read in the default zone, as is the current time.
            val dateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")

            val startTime = dateFormat.parse(customPreviewMessageConfig.startTime)
            val endTime = dateFormat.parse(customPreviewMessageConfig.endTime)

            if (startTime != null && endTime != null) {
                val startCalendar = Calendar.getInstance().apply {
                    time = startTime
                }
                val endCalendar = Calendar.getInstance().apply {
                    time = endTime
                }
                val currentCalendar = Calendar.getInstance().apply { timeInMillis = timestampInMillis }

                val startMinutes = startCalendar.get(Calendar.HOUR_OF_DAY) * 60 + startCalendar.get(Calendar.MINUTE)
                val endMinutes = endCalendar.get(Calendar.HOUR_OF_DAY) * 60 + endCalendar.get(Calendar.MINUTE)
                val currentMinutes =
                    currentCalendar.get(Calendar.HOUR_OF_DAY) * 60 + currentCalendar.get(Calendar.MINUTE)

                // For a same-day window the check is inclusive: 09:00–18:00 gives 540..1080, so
                // 18:00 passes. For an overnight window, say 22:00–06:00, any minute outside
                // 360..1320 passes: 23:00 (1380) is valid, but 06:00 and 22:00 themselves are not.
                // Equal start and end allow only that one minute.
                return if (startMinutes <= endMinutes) {
                    currentMinutes in startMinutes..endMinutes
                } else {
                    currentMinutes !in endMinutes..startMinutes
                }.also {
                    BuzzLog.d(logTag, "isValidTime = $it")
                }
            } else {
                return false
            }
        } catch (e: Exception) {
            return false
        }
    }

    override fun getCustomPreviewMessageConfig(): CustomPreviewMessageConfig? {
        return loadConfig()
    }

    @VisibleForTesting
    override fun getMessage(): String {
        // Returns an empty string when no config is stored; the icon and landing URL getters below
        // do the same.
        return loadConfig()?.message ?: ""
    }

    @VisibleForTesting
    override fun getIconUrl(): String {
        return loadConfig()?.iconUrl ?: ""
    }

    @VisibleForTesting
    override fun getLandingUrl(): String {
        return loadConfig()?.landingUrl ?: ""
    }

    /**
     * Counts one impression toward both daily and total caps. It also stamps the current time,
     * which resetFrequencyCappingCountIfNeeded compares against today.
     */
    override fun increaseImpressionCount() {
        BuzzLog.d(logTag, "increaseImpressionCount")
        increaseDailyImpressionCount()
        increaseTotalImpressionCount()
        updateLastFrequencyCappingUpdatedTime()
    }

    override fun increaseClickCount() {
        BuzzLog.d(logTag, "increaseClickCount")
        increaseDailyClickCount()
        increaseTotalClickCount()
        updateLastFrequencyCappingUpdatedTime()
    }

    /**
     * Clears every counter and the capping timestamp; saveConfig calls it when the campaign is
     * removed or changes.
     */
    override fun resetFrequencyCappingCount() {
        BuzzLog.d(logTag, "resetFrequencyCappingCount")
        resetDailyImpressionCount()
        resetTotalImpressionCount()
        resetDailyClickCount()
        resetTotalClickCount()
        resetLastFrequencyCappingUpdatedTime()
    }

    /**
     * Also zeroes the capping timestamp, so resetFrequencyCappingCountIfNeeded returns early until
     * the next impression or click.
     */
    override fun resetDailyFrequencyCappingCount() {
        BuzzLog.d(logTag, "resetDailyFrequencyCappingCount")
        resetDailyImpressionCount()
        resetDailyClickCount()
        resetLastFrequencyCappingUpdatedTime()
    }

    /**
     * This method does not store the fetched config. It passes the result, possibly null, to the
     * caller, then records the fetch time so shouldUpdate stays false for six hours. On failure
     * the caller's listener is not called, and the last-updated time is left as it was.
     */
    override fun fetchConfig(unitId: String, onFetchedListener: CustomPreviewMessageRepository.OnFetchedListener) {
        remoteConfigDataSource.fetchConfig(
            unitId,
            object : CustomPreviewMessageConfigDataSource.OnFetchedListener {
                override fun onSuccess(customPreviewMessageConfig: CustomPreviewMessageConfig?) {
                    BuzzLog.d(logTag, "Fetch previewConfig success $customPreviewMessageConfig")
                    onFetchedListener.onSuccess(customPreviewMessageConfig)
                    stateDataSource.saveLastUpdatedTime(getCurrentTime())
                }

                override fun onFail() {
                    BuzzLog.d(logTag, "Fetch previewConfig failure")
                }
            })
    }

    /**
     * Single time source for shouldUpdate and the fetch timestamp.
     */
    fun getCurrentTime(): Long {
        return System.currentTimeMillis()
    }

    override fun loadConfig(): CustomPreviewMessageConfig? {
        return localConfigDataSource.loadConfig()
    }

    /**
     * A null config deletes the stored one and resets all counters.
     */
    override fun saveConfig(customPreviewMessageConfig: CustomPreviewMessageConfig?) {
        if (customPreviewMessageConfig == null) {
            localConfigDataSource.deleteConfig()
            resetFrequencyCappingCount()
        } else {
            // The previous id must be read before the new config overwrites it. Counters reset
            // when there was no previous config or the id differs, so re-saving the same campaign
            // keeps its caps.
            val currentCampaignId = loadConfig()?.id

            localConfigDataSource.saveConfig(customPreviewMessageConfig)

            val newCampaignId = customPreviewMessageConfig.id
            if (currentCampaignId == null || currentCampaignId != newCampaignId) {
                resetFrequencyCappingCount()
            }
        }
    }

    /**
     * Stored and returned as-is; none of this class's show decisions read it.
     */
    override fun loadLastShownTime(): Long {
        return stateDataSource.loadLastShownTime()
    }

    override fun saveLastShownTime(lastShownTime: Long) {
        stateDataSource.saveLastShownTime(lastShownTime)
    }

    /**
     * shouldUpdate treats -1 from here as a cue to fetch and other non-positive values as no
     * fetch.
     */
    override fun loadLastUpdatedTime(): Long {
        return stateDataSource.loadLastUpdatedTime()
    }

    override fun saveLastUpdatedTime(lastUpdatedTime: Long) {
        stateDataSource.saveLastUpdatedTime(lastUpdatedTime)
    }

    override fun loadDailyImpressionCount(): Long {
        return stateDataSource.loadDailyImpressionCount()
    }

    override fun resetDailyImpressionCount() {
        stateDataSource.saveDailyImpressionCount(0)
    }

    override fun increaseDailyImpressionCount() {
        val loadDailyImpressionCount = loadDailyImpressionCount()
        stateDataSource.saveDailyImpressionCount(loadDailyImpressionCount + 1)
    }

    override fun loadTotalImpressionCount(): Long {
        return stateDataSource.loadTotalImpressionCount()
    }

    override fun resetTotalImpressionCount() {
        stateDataSource.saveTotalImpressionCount(0)
    }

    override fun increaseTotalImpressionCount() {
        val loadTotalImpressionCount = loadTotalImpressionCount()
        stateDataSource.saveTotalImpressionCount(loadTotalImpressionCount + 1)
    }

    override fun loadDailyClickCount(): Long {
        return stateDataSource.loadDailyClickCount()
    }

    override fun resetDailyClickCount() {
        stateDataSource.saveDailyClickCount(0)
    }

    override fun increaseDailyClickCount() {
        val loadDailyClickCount = loadDailyClickCount()
        stateDataSource.saveDailyClickCount(loadDailyClickCount + 1)
    }

    override fun loadTotalClickCount(): Long {
        return stateDataSource.loadTotalClickCount()
    }

    override fun resetTotalClickCount() {
        stateDataSource.saveTotalClickCount(0)
    }

    override fun increaseTotalClickCount() {
        val loadTotalClickCount = loadTotalClickCount()
        stateDataSource.saveTotalClickCount(loadTotalClickCount + 1)
    }

    override fun loadLastFrequencyCappingUpdatedTime(): Long {
        return stateDataSource.loadLastFrequencyCappingUpdatedTime()
    }

    override fun updateLastFrequencyCappingUpdatedTime() {
        // Wall-clock time of the latest impression or click, read back by
        // resetFrequencyCappingCountIfNeeded.
        stateDataSource.saveLastFrequencyCappingUpdatedTime(System.currentTimeMillis())
    }

    override fun resetLastFrequencyCappingUpdatedTime() {
        // 0 is the value resetFrequencyCappingCountIfNeeded treats as nothing recorded.
        stateDataSource.saveLastFrequencyCappingUpdatedTime(0)
    }
}
