/*
 * Logs at error level, with the stack trace, that the profile banner remote config failed to load;
 * state is untouched.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.lib.BuzzLog

internal object ProfileBannerConfigErrorHandler : (Throwable) -> Unit {
    override operator fun invoke(it: Throwable) {
        BuzzLog.e(
            "BenefitHubFragmentViewModel",
            "Failed to load remote config: BuzzBenefitUserProfileBannerEnabled",
            it
        )
    }
}
