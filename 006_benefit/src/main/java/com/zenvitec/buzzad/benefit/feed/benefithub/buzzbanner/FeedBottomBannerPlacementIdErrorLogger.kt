package com.zenvitec.buzzad.benefit.feed.benefithub.buzzbanner

import com.zenvitec.lib.BuzzLog

/**
 * Logs feed bottom banner placement id loading failures.
 */
internal object FeedBottomBannerPlacementIdErrorLogger : (Throwable) -> Unit {
    /**
     * Logged at debug level, unlike the bridge banner flag failures.
     */
    override fun invoke(throwable: Throwable) {
        BuzzLog.d("BenefitHubBuzzBannerViewModel", "Failed to load FeedBottomBannerPlacementId", throwable)
    }
}
