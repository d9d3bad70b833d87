/*
 * Keeps one daily reward state per unit id on top of the repository use cases. A successful load
 * or attendance call stores the reward in a LiveData and records the time, while a failure clears
 * the LiveData and passes the error on. loadDailyReward must succeed before requestAttendance,
 * which reads its callback path from the held reward. The expiry checks compare calendar days in
 * the default time zone.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.presentation

import androidx.annotation.RestrictTo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.di.DailyRewardProvider
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.usecase.FetchDailyRewardUseCase
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.usecase.GetDailyRewardUseCase
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.usecase.GetDoNotShowTodayCheckedTimestampUseCase
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.usecase.HasDailyRewardCacheUseCase
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.usecase.RequestDailyRewardAttendanceUseCase
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.usecase.SetDoNotShowTodayCheckedTimestampUseCase
import com.zenvitec.buzzad.benefit.core.ad.AdError
import io.reactivex.Single
import io.reactivex.SingleSource
import java.util.Calendar
import java.util.Date

@RestrictTo(RestrictTo.Scope.LIBRARY)
class DailyRewardService(
    private val unitId: String,
) {
    /**
     * Holds the last reward from a successful load or attendance call, or null after a failure; it
     * is written with setValue, so these Singles must emit on the main thread.
     */
    private val dailyRewardLiveData = MutableLiveData<DailyReward?>()
    private val repository = DailyRewardProvider.getDailyRewardRepository(unitId)

    private val fetchDailyRewardUseCase = FetchDailyRewardUseCase(repository)
    private val getDailyRewardUseCase = GetDailyRewardUseCase(repository)
    private val hasDailyRewardCacheUseCase = HasDailyRewardCacheUseCase(repository)
    private val requestDailyRewardAttendanceUseCase = RequestDailyRewardAttendanceUseCase(repository)
    private val getDoNotShowTodayCheckedTimestampUseCase =
        GetDoNotShowTodayCheckedTimestampUseCase(repository)
    private val setDoNotShowTodayCheckedTimestampUseCase =
        SetDoNotShowTodayCheckedTimestampUseCase(repository)

    /**
     * Wall-clock time of the last successful load or attendance call; the initial 0 falls on a day
     * in 1970, so isCacheExpired returns true until one of them succeeds.
     */
    private var lastSuccessTimestamp = 0L

    val dailyReward: LiveData<DailyReward?>
        get() = dailyRewardLiveData

    fun loadDailyReward(): Single<DailyReward> {
        return getDailyRewardUseCase()
            .flatMap(::onFetchSuccess)
            .onErrorResumeNext(::onFetchError)
    }

    private fun onFetchSuccess(dailyReward: DailyReward): SingleSource<DailyReward> {
        lastSuccessTimestamp = System.currentTimeMillis()
        dailyRewardLiveData.value = dailyReward

        return Single.just(dailyReward)
    }

    private fun onFetchError(throwable: Throwable): SingleSource<DailyReward> {
        dailyRewardLiveData.value = null

        return Single.error(throwable)
    }

    fun hasDailyRewardCache(): Boolean {
        return hasDailyRewardCacheUseCase()
    }

    /**
     * Fails with NOT_INITIALIZED, leaving the LiveData as it is, when no reward or callback path
     * is held; because a failed attendance sets the LiveData to null, a retry needs a fresh
     * loadDailyReward first.
     */
    fun requestAttendance(): Single<DailyReward> {
        val rewardPath = dailyReward.value?.entryPoint?.rewardCallback ?: return Single.error(
            AdError(AdError.AdErrorType.NOT_INITIALIZED),
        )

        return requestDailyRewardAttendanceUseCase(rewardPath)
            .flatMap(::onAttendanceSuccess)
            .onErrorResumeNext(::onAttendanceError)
    }

    private fun onAttendanceSuccess(dailyReward: DailyReward): SingleSource<DailyReward> {
        lastSuccessTimestamp = System.currentTimeMillis()
        dailyRewardLiveData.value = dailyReward

        return Single.just(dailyReward)
    }

    private fun onAttendanceError(throwable: Throwable): SingleSource<DailyReward> {
        dailyRewardLiveData.value = null

        return Single.error(throwable)
    }

    fun doNotShowTodayChecked(checkedTimestamp: Long) {
        setDoNotShowTodayCheckedTimestampUseCase(checkedTimestamp)
    }

    fun isCheckInAvailable(): Boolean {
        val latestCheckIn = getDoNotShowTodayCheckedTimestampUseCase()
        return isExpired(latestCheckIn)
    }

    fun isCacheExpired(): Boolean {
        return isExpired(lastSuccessTimestamp)
    }

    // True when the timestamp is not before now or falls on a different calendar day than today.
    private fun isExpired(pastTimestamp: Long): Boolean {
        val currentTimestamp = System.currentTimeMillis()
        // A time at or after now, such as after the clock has been set back, counts as expired.
        if (pastTimestamp >= currentTimestamp) {
            return true
        }
        val latestCheckInDate = pastTimestamp.toCalendar()
        val currentDate = currentTimestamp.toCalendar()

        // Example: 23:59 on one day and 00:01 on the next differ in DAY_OF_YEAR, so two minutes
        // apart gives true, while 08:00 and 22:00 on the same day give false.
        return !latestCheckInDate.isSameDay(currentDate)
    }

    private fun Long.toCalendar(): Calendar {
        return Calendar.getInstance().apply {
            this.time = Date(this@toCalendar)
        }
    }

    /**
     * Both YEAR and DAY_OF_YEAR must match, because a day of year alone repeats every year.
     */
    private fun Calendar.isSameDay(other: Calendar): Boolean {
        return this.get(Calendar.YEAR) == other.get(Calendar.YEAR) &&
            this.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR)
    }

    companion object {
        private val instances = mutableMapOf<String, DailyRewardService>()

        /**
         * Returns the same service for a unit id on every call and keeps it in the map for the
         * life of the process, so all callers share its LiveData and success timestamp.
         */
        fun getInstance(unitId: String): DailyRewardService {
            return instances.getOrPut(unitId) {
                DailyRewardService(unitId)
            }
        }
    }
}
