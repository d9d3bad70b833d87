/*
 * Returns the InterstitialComponent for the given unit id.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial.di

/** What the SDK registers in the provider map to give each interstitial unit its component. */
interface InterstitialComponentProvider {
    fun getInterstitialComponent(unitId: String): InterstitialComponent
}
