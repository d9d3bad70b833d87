/*
 * Exposes the daily reward state from DailyRewardService and turns attendance requests into toast
 * view states for a bottom sheet. requestDailyRewardAttendance subscribes to the service's
 * attendance call. On success it posts the reward's attendance result message; on failure it wraps
 * the throwable in AdError and posts an error string chosen by its type. Subscriptions are held in
 * one CompositeDisposable that is disposed in onCleared.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.dailyreward

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.presentation.DailyRewardService
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.viewstate.DailyRewardToastViewState
import io.reactivex.disposables.CompositeDisposable

internal class DailyRewardBottomSheetViewModel(
    private val dailyRewardService: DailyRewardService
) : ViewModel() {

    private val toastViewState: MutableLiveData<DailyRewardToastViewState> = MutableLiveData()

    private val disposables = CompositeDisposable()

    /**
     * Reads the service's LiveData on every access instead of keeping a copy here, so observers
     * follow whatever the service publishes.
     */
    val dailyReward: LiveData<DailyReward?>
        get() = dailyRewardService.dailyReward
    val dailyRewardToastViewState: LiveData<DailyRewardToastViewState>
        get() = toastViewState

    override fun onCleared() {
        // Disposing before super stops pending attendance callbacks from writing toast state once
        // the ViewModel is cleared.
        disposables.dispose()
        super.onCleared()
    }

    fun requestDailyRewardAttendance() {
        disposables.add(
            dailyRewardService.requestAttendance().subscribe(
                { dailyReward -> showAttendanceResult(dailyReward) },
                { throwable -> showAttendanceError(throwable) }
            )
        )
    }

    private fun showAttendanceResult(dailyReward: DailyReward) {
        toastViewState.value = DailyRewardToastViewState.Show(
            dailyReward.details.attendanceResultMessage
        )
    }

    private fun showAttendanceError(throwable: Throwable) {
        val adError = AdError(throwable)
        // The message shown depends only on the error type that AdError derives from the
        // throwable.
        val errorString = DailyRewardToast.getErrorStringFromResource(adError.adErrorType)
        toastViewState.value = DailyRewardToastViewState.Show(errorString)
    }
}
