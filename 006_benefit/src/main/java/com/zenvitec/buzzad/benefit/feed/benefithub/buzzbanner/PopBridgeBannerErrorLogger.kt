/*
 * Error callback for the pop bridge-banner flag subscription; it only logs the failure at error
 * level.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.buzzbanner

import com.zenvitec.lib.BuzzLog

internal object PopBridgeBannerErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        BuzzLog.e("BenefitHubBuzzBannerViewModel", "Failed to load isPopBridgeBannerEnabled", throwable)
    }
}
