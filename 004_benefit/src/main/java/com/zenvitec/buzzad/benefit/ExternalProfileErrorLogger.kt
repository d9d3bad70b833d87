/*
 * Logs an external profile fetch failure under the roulette tag, for Rx error callbacks.
 */
package com.zenvitec.buzzad.benefit

import com.zenvitec.lib.BuzzLog

internal object ExternalProfileErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        BuzzLog.e(IntegratedBuzzAdBenefitRoulette.TAG, "Fail to get externalProfile: $throwable")
    }
}
