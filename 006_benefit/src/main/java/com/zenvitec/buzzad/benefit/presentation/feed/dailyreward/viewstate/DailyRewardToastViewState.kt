/*
 * Daily reward toast states: Show with a nullable message, or Hide.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.viewstate

sealed class DailyRewardToastViewState {
    data class Show(val message: String?) : DailyRewardToastViewState()
    object Hide : DailyRewardToastViewState()
}
