package com.zenvitec.buzzad.benefit.util

import androidx.annotation.RestrictTo
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase

/**
 * A helper class to provide BuzzAdBenefitSDK deeplink
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object ZenvitecSdkDeeplink {

    val host: String
        get() = BuzzAdBenefitBase.getInstance().core.applicationContext.packageName

    const val scheme: String = "buzzvilsdk"
    /**
     * This is evaluated once, when the object initializes, while host is read again on every
     * access.
     */
    val prefix: String = "$scheme://$host"
}
