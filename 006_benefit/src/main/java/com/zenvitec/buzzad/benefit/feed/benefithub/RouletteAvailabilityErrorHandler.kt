/*
 * Treats any failed roulette availability check as unavailable: logs the error message and passes
 * false to the callback.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.lib.BuzzLog

internal class RouletteAvailabilityErrorHandler(
    private val callback: (Boolean) -> Unit
) : (Throwable) -> Unit {
    override operator fun invoke(it: Throwable) {
        BuzzLog.d("BenefitHubFragmentViewModel", "checkRouletteAvailability fail with error = ${it.message}")
        callback.invoke(false)
    }
}
