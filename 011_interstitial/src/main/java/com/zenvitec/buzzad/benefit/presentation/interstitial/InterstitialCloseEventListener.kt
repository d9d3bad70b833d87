/*
 * A callback with no arguments; the listener decides how to close the ad.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial

/** Told when the host asks to close the interstitial on screen (BuzzAdInterstitial.closeInterstitialAd). */
interface InterstitialCloseEventListener {
    fun onAdCloseRequest()
}
