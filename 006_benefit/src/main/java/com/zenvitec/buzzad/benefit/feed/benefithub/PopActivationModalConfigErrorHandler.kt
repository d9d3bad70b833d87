/*
 * Logs at error level, with the stack trace, that the pop activation modal remote config failed to
 * load; no state changes.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.lib.BuzzLog

internal object PopActivationModalConfigErrorHandler : (Throwable) -> Unit {
    override operator fun invoke(it: Throwable) {
        BuzzLog.e(
            "BenefitHubFragmentViewModel",
            "Failed to load remote config: BuzzBenefitPopActivationModalEnabled",
            it
        )
    }
}
