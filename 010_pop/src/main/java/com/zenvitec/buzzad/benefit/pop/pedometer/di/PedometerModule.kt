/*
 * Supplies pedometer dependencies to a Dagger graph. It provides a PedometerConfig read from the
 * PopConfig registered under the injected pop unit id. It also adds map bindings so a class-keyed
 * ViewModel factory can build the three pedometer view models. The abstract @Binds entries live in
 * the included nested module, because they must be abstract and an object cannot declare them.
 */
package com.zenvitec.buzzad.benefit.pop.pedometer.di

import androidx.lifecycle.ViewModel
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.di.PopUnitId
import com.zenvitec.buzzad.benefit.pop.pedometer.PedometerConfig
import com.zenvitec.buzzad.benefit.pop.pedometer.PedometerHistoryViewModel
import com.zenvitec.buzzad.benefit.pop.pedometer.PedometerRewardBottomSheetViewModel
import com.zenvitec.buzzad.benefit.pop.pedometer.PedometerViewModel
import com.zenvitec.dagger.base.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module(includes = [PedometerModule.PedometerBindingModule::class])
object PedometerModule {

    @Provides
    fun providePedometerConfig(@PopUnitId popUnitId: String): PedometerConfig {
        // If this lookup yields null, or the PopConfig has no pedometerConfig, the provider
        // throws. Any injection that needs PedometerConfig then fails at graph resolution instead
        // of receiving null.
        val popConfig = BuzzAdBenefitBase.getInstance().config.getUnitConfig(popUnitId, PopConfig::class.java)
        return popConfig?.pedometerConfig
            ?: throw IllegalStateException("Add PopConfig to BuzzAdBenefit and pedometer unit id must not be null to use Pedometer module")
    }

    @Module
    abstract class PedometerBindingModule {

        /**
         * Each entry puts the argument into a ViewModel map under its class key, so the argument
         * type must itself be constructible by Dagger.
         */
        @Binds
        @IntoMap
        @ViewModelKey(PedometerViewModel::class)
        abstract fun providePedometerViewModel(pedometerViewModel: PedometerViewModel): ViewModel

        @Binds
        @IntoMap
        @ViewModelKey(PedometerHistoryViewModel::class)
        abstract fun providePedometerHistoryViewModel(pedometerHistoryViewModel: PedometerHistoryViewModel): ViewModel

        @Binds
        @IntoMap
        @ViewModelKey(PedometerRewardBottomSheetViewModel::class)
        abstract fun providePedometerRewardBottomSheetViewModel(pedometerRewardBottomSheetViewModel: PedometerRewardBottomSheetViewModel): ViewModel
    }
}
