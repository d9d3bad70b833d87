/*
 * Daily reward call-to-action button states: Show holds the DailyReward to present, while Error
 * carries the AdError.AdErrorType that stopped it.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.viewstate

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.core.ad.AdError

sealed class DailyRewardCtaButtonViewState {
    data class Show(val dailyReward: DailyReward) : DailyRewardCtaButtonViewState()
    data class Error(val errorType: AdError.AdErrorType) : DailyRewardCtaButtonViewState()
}
