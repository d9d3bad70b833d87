/*
 * Logs a failure to load the bottom banner placement id at error level, with the stack trace;
 * nothing else changes.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.lib.BuzzLog

internal object BottomBannerPlacementErrorHandler : (Throwable) -> Unit {
    override operator fun invoke(throwable: Throwable) {
        BuzzLog.e(
            "BenefitHubFragmentViewModel",
            "Failed to load FeedBottomBannerPlacementId",
            throwable
        )
    }
}
