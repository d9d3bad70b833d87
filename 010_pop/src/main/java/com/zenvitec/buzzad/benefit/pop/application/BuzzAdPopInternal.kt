/*
 * Holds the app-wide PopComponent and lazily creates Potto and pedometer subcomponents from it,
 * caching each so later calls reuse it.
 */
package com.zenvitec.buzzad.benefit.pop.application

import com.zenvitec.buzzad.benefit.pop.di.PopComponent
import com.zenvitec.buzzad.benefit.pop.pedometer.di.PedometerComponent
import com.zenvitec.buzzad.benefit.pop.potto.di.PottoComponent

internal object BuzzAdPopInternal {
    /**
     * Must be set via component before any getter runs; earlier reads throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var popComponent: PopComponent
    private var pottoComponent: PottoComponent? = null
    private var pedometerComponent: PedometerComponent? = null

    @JvmStatic
    var component: PopComponent
        get() = popComponent
        set(value) {
            popComponent = value
        }

    @JvmStatic
    fun getPottoComponent(): PottoComponent {
        pottoComponent?.let {
            return it
        }
        // Built from the PopComponent current at the first call; replacing component later leaves
        // the cached instance unchanged.
        return component.pottoComponent().create().also {
            pottoComponent = it
        }
    }

    @JvmStatic
    fun getPedometerComponent(): PedometerComponent {
        pedometerComponent?.let {
            return it
        }
        return component.pedometerComponent().create().also {
            pedometerComponent = it
        }
    }
}
