/*
 * Creates the daily reward bottom sheet's view model, passing it the DailyRewardService that
 * Dagger injects into this factory.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.dailyreward

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.presentation.DailyRewardService
import javax.inject.Inject

/** Makes the daily reward sheet's view model over the unit's daily reward service. */
class DailyRewardBottomSheetViewModelFactory @Inject constructor(
    private val dailyRewardService: DailyRewardService,
) : ViewModelProvider.Factory {
    /**
     * modelClass is never read: every call builds a new DailyRewardBottomSheetViewModel and casts
     * it to T, so this factory only works when that class is the one requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = DailyRewardBottomSheetViewModel(dailyRewardService) as T
}
