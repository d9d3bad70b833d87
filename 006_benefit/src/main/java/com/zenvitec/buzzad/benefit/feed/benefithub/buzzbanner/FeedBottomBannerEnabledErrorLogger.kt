package com.zenvitec.buzzad.benefit.feed.benefithub.buzzbanner

import com.zenvitec.lib.BuzzLog

/**
 * Logs feed bottom banner feature flag loading failures.
 */
internal object FeedBottomBannerEnabledErrorLogger : (Throwable) -> Unit {
    /**
     * Logged at debug level, unlike the bridge banner flag failures.
     */
    override fun invoke(throwable: Throwable) {
        BuzzLog.d("BenefitHubBuzzBannerViewModel", "Failed to load isFeedBottomBannerEnabled", throwable)
    }
}
