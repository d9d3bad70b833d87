/*
 * Logs a feed-roulette flag failure under the roulette tag, for use as an Rx error hook.
 */
package com.zenvitec.buzzad.benefit

import com.zenvitec.lib.BuzzLog

internal object FeedRouletteEnabledErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        BuzzLog.e(IntegratedBuzzAdBenefitRoulette.TAG, "Fail to get isFeedRouletteEnabled: $throwable")
    }
}
