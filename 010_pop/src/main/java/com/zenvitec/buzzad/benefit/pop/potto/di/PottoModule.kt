/*
 * Supplies the Potto feature's Dagger bindings: a PottoConfig read from the pop unit's config, a
 * qualified NativeAdLoader built from that config's unit id, the lottery Retrofit client, and
 * PottoViewModel entered into the ViewModel map. The ad loader depends on the config provider, so
 * a missing Potto config surfaces as an exception whenever either binding is requested.
 */
package com.zenvitec.buzzad.benefit.pop.potto.di

import android.content.Context
import androidx.lifecycle.ViewModel
import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore
import com.zenvitec.buzzad.benefit.core.network.RetrofitFactory
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.di.PopUnitId
import com.zenvitec.buzzad.benefit.pop.potto.PottoConfig
import com.zenvitec.buzzad.benefit.pop.potto.PottoViewModel
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader
import com.zenvitec.dagger.base.ViewModelKey
import com.zenvitec.lottery.di.LotteryHttpClient
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import retrofit2.Retrofit

@Module(includes = [PottoModule.PottoBindingModule::class])
object PottoModule {
    @Module
    abstract class PottoBindingModule {
        @Binds
        @IntoMap
        @ViewModelKey(PottoViewModel::class)
        abstract fun providePottoViewModel(pottoViewModel: PottoViewModel): ViewModel
    }

    @Provides
    fun providePottoConfig(
        @PopUnitId popUnitId: String,
        config: BuzzAdBenefitBaseConfig
    ): PottoConfig {
        // The safe-call chain throws if either getUnitConfig returns null for this unit or the
        // PopConfig it returns has a null pottoConfig.
        return config.getUnitConfig(popUnitId, PopConfig::class.java)?.pottoConfig
            ?: throw IllegalStateException("Add PopConfig to BuzzAdBenefit and potto unit id must not be null to use Potto module")
    }

    @PottoAdLoader
    @Provides
    fun providePottoAdLoader(pottoConfig: PottoConfig): NativeAdLoader {
        // Each request builds a new loader, since this provider carries no scope annotation.
        return NativeAdLoader(pottoConfig.unitId)
    }

    @LotteryHttpClient
    @Provides
    fun provideLotteryRetrofit(context: Context): Retrofit {
        // The base URL is read from BuzzAdBenefitCore when the client is provided, not when the
        // module is created.
        return RetrofitFactory.create(context, BuzzAdBenefitCore.getLotteryUrl())
    }
}
