/*
 * Callbacks for load success, load failure and close; close does nothing by default.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial

import com.zenvitec.buzzad.benefit.core.ad.AdError

abstract class InterstitialAdListener {
    abstract fun onAdLoaded()
    open fun onAdClosed() {}
    abstract fun onAdLoadFailed(error: AdError?)
}
