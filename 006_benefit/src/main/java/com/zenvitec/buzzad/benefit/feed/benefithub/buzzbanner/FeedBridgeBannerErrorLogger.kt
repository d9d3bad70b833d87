package com.zenvitec.buzzad.benefit.feed.benefithub.buzzbanner

import com.zenvitec.lib.BuzzLog

/**
 * Logs bridge banner feature flag loading failures.
 */
internal object FeedBridgeBannerErrorLogger : (Throwable) -> Unit {
    /**
     * Logged at error level under the view model's tag.
     */
    override fun invoke(throwable: Throwable) {
        BuzzLog.e("BenefitHubBuzzBannerViewModel", "Failed to load isFeedBridgeBannerEnabled", throwable)
    }
}
