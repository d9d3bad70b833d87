/*
 * An interstitial theme that copies its values from another theme when it is built; getDefault
 * makes a new copy of the current global theme on each call.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial

import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecTheme

open class BuzzAdInterstitialTheme(
    zenvitecTheme: ZenvitecTheme<*>
) : ZenvitecTheme<BuzzAdInterstitialTheme>() {
    init {
        apply(zenvitecTheme)
    }

    companion object {
        @JvmStatic
        fun getDefault(): BuzzAdInterstitialTheme {
            return BuzzAdInterstitialTheme(BuzzAdTheme.getGlobalTheme())
        }
    }
}
