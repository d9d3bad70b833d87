/*
 * Logs a failure of automatic loading at debug level and otherwise swallows the error.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.lib.BuzzLog

internal object AutoLoadingErrorHandler : (Throwable) -> Unit {
    override operator fun invoke(it: Throwable) {
        BuzzLog.d("BenefitHubFragmentViewModel", "tryAutoLoading error: $it")
    }
}
