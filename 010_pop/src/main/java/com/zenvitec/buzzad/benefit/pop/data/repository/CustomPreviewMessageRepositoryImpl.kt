/*
 * Decides whether a custom preview message may be shown, and keeps the config and counters that
 * decision needs. A remote source fetches the config, and a successful fetch records its time so
 * that shouldUpdate can pace later fetches. saveConfig stores the config in the local source and
 * clears the counters whenever the config id changes. canShowCustomPreviewMessage checks the local
 * config's date period, its daily time window and its four impression and click limits against the
 * counters in the state source. Each impression or click bumps the counters and records a capping
 * time, which resetFrequencyCappingCountIfNeeded compares with today to clear the daily counters.
 */
package com.zenvitec.buzzad.benefit.pop.data.repository

import androidx.annotation.VisibleForTesting
import com.zenvitec.buzzad.benefit.pop.PopRemoteConfig
import com.zenvitec.buzzad.benefit.pop.data.CustomPreviewMessageConfigDataSource
import com.zenvitec.buzzad.benefit.pop.data.CustomPreviewMessageStateDataSource
import com.zenvitec.buzzad.benefit.pop.di.LocalDataSource
import com.zenvitec.buzzad.benefit.pop.di.RemoteDataSource
import com.zenvitec.buzzad.benefit.pop.domain.CustomPreviewMessageRepository
import com.zenvitec.buzzad.benefit.pop.domain.model.CustomPreviewMessageConfig
import com.zenvitec.lib.BuzzLog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

class CustomPreviewMessageRepositoryImpl @Inject constructor(
    @RemoteDataSource private val remoteDataSource: CustomPreviewMessageConfigDataSource,
    private val stateDataSource: CustomPreviewMessageStateDataSource,
    @LocalDataSource private val localDataSource: CustomPreviewMessageConfigDataSource,
    private val popRemoteConfig: PopRemoteConfig
) : CustomPreviewMessageRepository {
    private val logTag = "CPMRepository"

    /**
     * Minimum age of the last successful fetch, 21,600,000 ms, before shouldUpdate asks for
     * another fetch.
     */
    @VisibleForTesting
    val updateThreshold = 6 * 60 * 60 * 1000L // 6hrs

    /**
     * Returns false whenever the feature is off. A stored -1 forces an update, and 0 or any other
     * non-positive value never triggers one. For example, a last update 7 hours ago gives
     * 25,200,000 > 21,600,000, so the result is true.
     */
    override fun shouldUpdate(): Boolean {
        if (!popRemoteConfig.customPreviewMessageEnabled) return false
        return stateDataSource.loadLastUpdatedTime().let {
            it == -1L || (it > 0L && getCurrentTime() - it > updateThreshold)
        }
    }

    /**
     * A zero stamp means no impression or click has been counted since the last reset, so there
     * are no daily counters to clear.
     */
    override fun resetFrequencyCappingCountIfNeeded() {
        val lastFrequencyCappingUpdatedTime = loadLastFrequencyCappingUpdatedTime()

        if (lastFrequencyCappingUpdatedTime == 0L) {
            return
        }

        val calendar = Calendar.getInstance().also {
            it.timeInMillis = lastFrequencyCappingUpdatedTime
        }
        val calendarOfToday = Calendar.getInstance().also {
            it.timeInMillis = System.currentTimeMillis()
        }
        // Both day-of-year and year must match, so the same day one year later is still a new day.
        // Days are judged in the device's default time zone.
        val isCurrentDay =
            calendar[Calendar.DAY_OF_YEAR] == calendarOfToday[Calendar.DAY_OF_YEAR] &&
            calendar[Calendar.YEAR] == calendarOfToday[Calendar.YEAR]

        // This reset also zeroes the stamp, so later calls return early until the next impression
        // or click records a new one.
        if (!isCurrentDay) {
            resetDailyFrequencyCappingCount()
        }
    }

    /**
     * Returns false when the feature is off or no config is stored locally. Otherwise the period,
     * the time window and all four frequency limits must each pass.
     */
    override fun canShowCustomPreviewMessage(timestampInMillis: Long): Boolean {
        if (!popRemoteConfig.customPreviewMessageEnabled) return false

        var canShow = false
        loadConfig()?.let {
            canShow =
                isValidPeriodAndTime(
                    timestampInMillis,
                    it,
                ) && isValidFrequencyCapping()

            BuzzLog.d(
                logTag,
                "dipu = ${loadDailyImpressionCount()}/${it.dipu}, " +
                    "tipu = ${loadTotalImpressionCount()}/${it.tipu}, " +
                    "dcpu = ${loadDailyClickCount()}/${it.dcpu}, " +
                    "tcpu = ${loadTotalClickCount()}/${it.tcpu}",
            )
        }
        BuzzLog.d(logTag, "canShowCustomPreviewMessage = $canShow")

        return canShow
    }

    /**
     * A limit counts as reached once the stored count is greater than or equal to it. With dipu =
     * 3, a daily count of 2 allows showing and a count of 3 blocks it. A missing config or a zero
     * limit reads as 0, so it blocks showing at any count.
     */
    fun isValidFrequencyCapping(): Boolean = !isImpressionExceeded() && !isClickExceed()

    @VisibleForTesting
    fun isImpressionExceeded(): Boolean = isDailyImpressionExceeded() || isTotalImpressionExceeded()

    @VisibleForTesting
    fun isDailyImpressionExceeded(): Boolean =
        (
            loadConfig()?.dipu
                ?: 0L
        ) <= loadDailyImpressionCount()

    @VisibleForTesting
    fun isTotalImpressionExceeded(): Boolean =
        (
            loadConfig()?.tipu
                ?: 0L
        ) <= loadTotalImpressionCount()

    @VisibleForTesting
    fun isClickExceed(): Boolean = isDailyClickExceeded() || isTotalClickExceeded()

    @VisibleForTesting
    fun isDailyClickExceeded(): Boolean = (loadConfig()?.dcpu ?: 0L) <= loadDailyClickCount()

    @VisibleForTesting
    fun isTotalClickExceeded(): Boolean = (loadConfig()?.tcpu ?: 0L) <= loadTotalClickCount()

    override fun isValidPeriodAndTime(
        timestampInMillis: Long,
        customPreviewMessageConfig: CustomPreviewMessageConfig,
    ): Boolean = isValidPeriod(
        timestampInMillis,
        customPreviewMessageConfig,
    ) && isValidTime(timestampInMillis, customPreviewMessageConfig)

    /**
     * Parses startDate and endDate as UTC timestamps, then widens the range to whole days in the
     * device's time zone. Both comparisons are strict, and any parse error or null field gives
     * false.
     */
    @VisibleForTesting
    fun isValidPeriod(
        timestampInMillis: Long,
        customPreviewMessageConfig: CustomPreviewMessageConfig,
    ): Boolean {
        return try {
            val dateFormat =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).also {
                    it.timeZone = TimeZone.getTimeZone("UTC")
                }

            val startDate =
                dateFormat.parse(customPreviewMessageConfig.startDate) ?: return false
            val endDate =
                dateFormat.parse(customPreviewMessageConfig.endDate) ?: return false

            // Set Calendar from server properties
            val startCalendar =
                Calendar.getInstance().also {
                    it.time = startDate
                    // Snaps the start to midnight of its local day. The whole first day then
                    // counts, whatever time the server sent.
                    it[Calendar.HOUR_OF_DAY] = 0
                    it[Calendar.MINUTE] = 0
                    it[Calendar.SECOND] = 0
                }
            val endCalendar =
                Calendar.getInstance().also {
                    it.time = endDate
                    // The one-second step back makes an end at exactly midnight fall on the
                    // previous day. That day is then extended to 23:59:59 and becomes the last
                    // valid day.
                    it.add(Calendar.SECOND, -1)
                    it[Calendar.HOUR_OF_DAY] = 23
                    it[Calendar.MINUTE] = 59
                    it[Calendar.SECOND] = 59
                }

            val currentCalendar =
                Calendar.getInstance().also {
                    it.timeInMillis = timestampInMillis
                }

            (currentCalendar.after(startCalendar) && currentCalendar.before(endCalendar)).also { isValid ->
                BuzzLog.d(logTag, "isValidPeriod = $isValid")
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Compares the timestamp's minute of day with the configured HH:mm start and end. Any parse
     * failure or null result gives false.
     */
    @VisibleForTesting
    fun isValidTime(
        timestampInMillis: Long,
        customPreviewMessageConfig: CustomPreviewMessageConfig,
    ): Boolean {
        return try {
            val timeFormat =
                SimpleDateFormat("HH:mm", Locale.getDefault()).also {
                    it.timeZone = TimeZone.getTimeZone("UTC")
                }

            val startTime =
                timeFormat.parse(customPreviewMessageConfig.startTime) ?: return false
            val endTime =
                timeFormat.parse(customPreviewMessageConfig.endTime) ?: return false

            val startCalendar =
                Calendar.getInstance().also {
                    it.time = startTime
                }
            val endCalendar =
                Calendar.getInstance().also {
                    it.time = endTime
                }

            val currentCalendar =
                Calendar.getInstance().also {
                    it.timeInMillis = timestampInMillis
                }

            // Converts each time to minutes since midnight, so 22:00 becomes 1320 and 03:00
            // becomes 180.
            val startMinutes = startCalendar[Calendar.HOUR_OF_DAY] * 60 + startCalendar[Calendar.MINUTE]
            val endMinutes = endCalendar[Calendar.HOUR_OF_DAY] * 60 + endCalendar[Calendar.MINUTE]
            val currentMinutes = currentCalendar[Calendar.HOUR_OF_DAY] * 60 + currentCalendar[Calendar.MINUTE]

            // When start is not after end, the window is inclusive at both ends. When start equals
            // end, only that single minute passes.
            val isValid = if (startMinutes <= endMinutes) {
                startMinutes <= currentMinutes && endMinutes >= currentMinutes
            } else {
                // Time frame that passes midnight (e.g. start: 10PM, end: 3AM)
                !(endMinutes <= currentMinutes && startMinutes >= currentMinutes)
            }
            isValid.also { BuzzLog.d(logTag, "isValidTime = $isValid") }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Config and its fields are read from the local source on every access, so they always reflect
     * the latest saveConfig. A missing config yields null here and empty strings from the three
     * getters below.
     */
    override val customPreviewMessageConfig: CustomPreviewMessageConfig? get() = loadConfig()

    @VisibleForTesting
    override fun getMessage(): String = loadConfig()?.message ?: ""

    @VisibleForTesting
    override fun getIconUrl(): String = loadConfig()?.iconUrl ?: ""

    @VisibleForTesting
    override fun getLandingUrl(): String = loadConfig()?.landingUrl ?: ""

    /**
     * Both counters are incremented before the capping stamp is set.
     * resetFrequencyCappingCountIfNeeded uses that stamp to tell which day these counts belong to.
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
     * Clears every counter and zeroes the capping stamp, as needed when the config is removed or
     * replaced.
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
     * Keeps the total counts, so the total limits keep applying across days.
     */
    override fun resetDailyFrequencyCappingCount() {
        BuzzLog.d(logTag, "resetDailyFrequencyCappingCount")

        resetDailyImpressionCount()
        resetDailyClickCount()
        resetLastFrequencyCappingUpdatedTime()
    }

    /**
     * On success the config, possibly null, goes to the caller's listener first, and only then is
     * the last updated time stamped.
     */
    override fun fetchConfig(
        unitId: String,
        onFetchedListener: CustomPreviewMessageRepository.OnFetchedListener,
    ) {
        remoteDataSource.fetchConfig(
            unitId,
            object : CustomPreviewMessageConfigDataSource.OnFetchedListener {
                override fun onSuccess(customPreviewMessageConfig: CustomPreviewMessageConfig?) {
                    BuzzLog.d(logTag, "Fetch previewConfig success $customPreviewMessageConfig")
                    onFetchedListener.onSuccess(customPreviewMessageConfig)
                    stateDataSource.saveLastUpdatedTime(getCurrentTime())
                }

                // On failure the stamp stays unchanged, so shouldUpdate keeps giving the same
                // answer and may ask for another fetch.
                override fun onFail() {
                    BuzzLog.d(logTag, "Fetch previewConfig failure")
                    // Do not update last updated time
                }
            },
        )
    }

    /**
     * Clock used by shouldUpdate and by the fetch success stamp.
     */
    fun getCurrentTime(): Long = System.currentTimeMillis()

    override fun loadConfig(): CustomPreviewMessageConfig? = localDataSource.loadConfig()

    /**
     * A null config deletes the stored one and clears all counters. Otherwise the counters are
     * cleared only when there was no previous config or its id differs. Saving id "a" over "a"
     * keeps the counts, while saving "b" over "a" clears them.
     */
    override fun saveConfig(customPreviewMessageConfig: CustomPreviewMessageConfig?) {
        if (customPreviewMessageConfig == null) {
            localDataSource.deleteConfig()
            resetFrequencyCappingCount()
        } else {
            // Check if config is updated previous config is different with new config
            val oldConfigId = loadConfig()?.id
            // The old id has to be read before this save overwrites it, or the comparison would
            // always see the new id.
            localDataSource.saveConfig(customPreviewMessageConfig)
            val isNewConfig = oldConfigId == null || oldConfigId != customPreviewMessageConfig.id
            if (isNewConfig) {
                resetFrequencyCappingCount()
            }
        }
    }

    override fun loadLastShownTime(): Long = stateDataSource.loadLastShownTime()

    override fun saveLastShownTime(lastShownTime: Long) {
        stateDataSource.saveLastShownTime(lastShownTime)
    }

    override fun loadLastUpdatedTime(): Long = stateDataSource.loadLastUpdatedTime()

    override fun saveLastUpdatedTime(lastUpdatedTime: Long) {
        stateDataSource.saveLastUpdatedTime(lastUpdatedTime)
    }

    override fun loadDailyImpressionCount(): Long = stateDataSource.loadDailyImpressionCount()

    override fun resetDailyImpressionCount() {
        stateDataSource.saveDailyImpressionCount(0L)
    }

    /**
     * Each increment reads the stored count and writes back that count plus one.
     */
    override fun increaseDailyImpressionCount() {
        stateDataSource.saveDailyImpressionCount(loadDailyImpressionCount() + 1L)
    }

    override fun loadTotalImpressionCount(): Long = stateDataSource.loadTotalImpressionCount()

    override fun resetTotalImpressionCount() {
        stateDataSource.saveTotalImpressionCount(0L)
    }

    override fun increaseTotalImpressionCount() {
        stateDataSource.saveTotalImpressionCount(loadTotalImpressionCount() + 1L)
    }

    override fun loadDailyClickCount(): Long = stateDataSource.loadDailyClickCount()

    override fun resetDailyClickCount() {
        stateDataSource.saveDailyClickCount(0L)
    }

    override fun increaseDailyClickCount() {
        stateDataSource.saveDailyClickCount(loadDailyClickCount() + 1L)
    }

    override fun loadTotalClickCount(): Long = stateDataSource.loadTotalClickCount()

    override fun resetTotalClickCount() {
        stateDataSource.saveTotalClickCount(0L)
    }

    override fun increaseTotalClickCount() {
        stateDataSource.saveTotalClickCount(loadTotalClickCount() + 1L)
    }

    override fun loadLastFrequencyCappingUpdatedTime(): Long = stateDataSource.loadLastFrequencyCappingUpdatedTime()

    /**
     * Recorded from the system clock on every impression or click, so it marks the day the daily
     * counts belong to.
     */
    override fun updateLastFrequencyCappingUpdatedTime() {
        stateDataSource.saveLastFrequencyCappingUpdatedTime(System.currentTimeMillis())
    }

    override fun resetLastFrequencyCappingUpdatedTime() {
        stateDataSource.saveLastFrequencyCappingUpdatedTime(0L)
    }
}
