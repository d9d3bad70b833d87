/*
 * Builds an interstitial of the native unit as either a dialog or a bottom sheet. Both share
 * loadAndShow, which loads the interstitial and shows it from the load callback.
 */
package com.zenvitec.buzzad.example

import android.app.Activity
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.presentation.interstitial.BuzzAdInterstitial
import com.zenvitec.buzzad.benefit.presentation.interstitial.InterstitialAdListener

/** The interstitial jobs: ads of the native unit in a dialog or in a bottom sheet; what happened shows above the buttons. */
object InterstitialJobs {
    /** One ad in a dialog, with its feed link. */
    fun dialog(a: Activity) = loadAndShow(a, BuzzAdInterstitial.Builder(AdJobs.NATIVE_UNIT_ID).buildDialog())

    /** The unit's ads in a bottom sheet's pager, each with its feed link. */
    fun sheet(a: Activity) = loadAndShow(a, BuzzAdInterstitial.Builder(AdJobs.NATIVE_UNIT_ID).buildBottomSheet())

    /**
     * The listener captures this same instance, so show is called on the interstitial that loaded.
     * Each job call builds a fresh one.
     */
    private fun loadAndShow(a: Activity, interstitial: BuzzAdInterstitial) = AdJobs.signedIn(a) {
        interstitial.load(object : InterstitialAdListener() {
            override fun onAdLoaded() {
                AdJobs.show(a, "interstitial loaded")
                interstitial.show(a)
            }

            override fun onAdClosed() = AdJobs.show(a, "interstitial closed")

            // The error may be null, and then its type prints as null.
            override fun onAdLoadFailed(error: AdError?) = AdJobs.show(a, "interstitial load failed: ${error?.adErrorType}")
        })
    }
}
