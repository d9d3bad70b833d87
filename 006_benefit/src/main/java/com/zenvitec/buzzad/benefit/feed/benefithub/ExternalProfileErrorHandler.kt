/*
 * Accepts a nullable error, which the string template prints as null, and only logs it at debug
 * level.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.lib.BuzzLog

internal object ExternalProfileErrorHandler : (Throwable?) -> Unit {
    override operator fun invoke(error: Throwable?) {
        BuzzLog.d("BenefitHubFragmentViewModel", "Fail to get externalProfile: $error")
    }
}
