/*
 * A Dagger subcomponent made for each unit: Factory.create binds the unit id as a String, and
 * inject then fills a BuzzAdInterstitial's fields.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial.di

import com.zenvitec.buzzad.benefit.presentation.interstitial.BuzzAdInterstitial
import dagger.BindsInstance
import dagger.Subcomponent

/** Injects the interstitial of one unit: its navigator to the feed. */
@Subcomponent
interface InterstitialComponent {
    fun inject(buzzAdInterstitial: BuzzAdInterstitial)

    @Subcomponent.Factory
    interface Factory {
        fun create(@BindsInstance unitId: String): InterstitialComponent
    }
}
