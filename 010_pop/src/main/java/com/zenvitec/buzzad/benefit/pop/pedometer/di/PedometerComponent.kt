/*
 * A Dagger subcomponent that injects the pedometer fragment, history fragment and reward sheet,
 * and exposes PedometerConfig directly. The parent creates it through Factory.create, which takes
 * no arguments.
 */
package com.zenvitec.buzzad.benefit.pop.pedometer.di

import com.zenvitec.buzzad.benefit.pop.pedometer.PedometerConfig
import com.zenvitec.buzzad.benefit.pop.pedometer.PedometerFragment
import com.zenvitec.buzzad.benefit.pop.pedometer.PedometerHistoryFragment
import com.zenvitec.buzzad.benefit.pop.pedometer.PedometerRewardBottomSheet
import dagger.Subcomponent

/**
 * The pedometer screens' graph, from the pedometer bindings and everything of the pop component.
 */
@Subcomponent(modules = [PedometerModule::class])
interface PedometerComponent {
    fun inject(fragment: PedometerFragment)
    fun inject(fragment: PedometerHistoryFragment)
    fun inject(bottomSheet: PedometerRewardBottomSheet)

    /**
     * Lets code read the config without needing an injection target.
     */
    fun pedometerConfig(): PedometerConfig

    @Subcomponent.Factory
    interface Factory {
        fun create(): PedometerComponent
    }
}
