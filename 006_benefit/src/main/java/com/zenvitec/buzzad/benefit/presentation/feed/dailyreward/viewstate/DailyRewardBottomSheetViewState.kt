/*
 * Visibility states for the daily reward bottom sheet; Show may carry an optional toast message.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.viewstate

sealed class DailyRewardBottomSheetViewState {
    data class Show(val toastMessage: String? = null) : DailyRewardBottomSheetViewState()
    object Close : DailyRewardBottomSheetViewState()
}
