/*
 * Used as an error callback: it only writes the throwable to the error log under the fragment's
 * tag and rethrows nothing.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.lib.BuzzLog

/** Logs a failed read of a hub setting; the view keeps its current state. */
internal object SubscribeErrorHandler : (Throwable) -> Unit {
    override operator fun invoke(throwable: Throwable) {
        BuzzLog.e("BenefitHubFragment", "Failed to read a benefit hub setting", throwable)
    }
}
