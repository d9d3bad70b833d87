/*
 * Logs a failure of the profile-set-then-launch chain under the roulette tag.
 */
package com.zenvitec.buzzad.benefit

import com.zenvitec.lib.BuzzLog

internal object ProfileLaunchErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        BuzzLog.e(IntegratedBuzzAdBenefitRoulette.TAG, "Fail to setRouletteProfileUserAndLaunch: $throwable")
    }
}
