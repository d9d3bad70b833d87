/*
 * Declares the contract for showing and closing a feed interstitial ad, plus a shared request
 * code.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.interstitial

interface FeedInterstitialAdExhibitor {
    fun showInterstitialAd(unitId: String)
    fun closeInterstitialAd()

    companion object {
        const val EXIT_AD_REQUEST_CODE = 32400
    }
}
