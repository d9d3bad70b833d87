/*
 * Declares the top-level Dagger graph for the benefit SDK. A caller creates it through Factory
 * with a context, an app ID and a config. The caller then either reads the provision properties
 * below or calls inject to fill a BuzzAdBenefit instance. Most bindings come from
 * BuzzAdBenefitModule, which also builds a scoped base component that some of these values are
 * read from. The exposed NativeComponent and InterstitialComponent factories let callers open
 * further graphs.
 */
package com.zenvitec.buzzad.benefit.di

import android.content.Context

import com.zenvitec.buzzad.benefit.BaseRewardManager
import com.zenvitec.buzzad.benefit.BuzzAdBenefit
import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase
import com.zenvitec.buzzad.benefit.core.unit.UnitManager
import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase
import com.zenvitec.buzzad.benefit.presentation.di.NativeComponent
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowCommand
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame
import com.zenvitec.buzzad.benefit.presentation.interstitial.di.InterstitialComponent
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyUiUseCase
import com.zenvitec.dagger.base.qualifier.AppId

import dagger.BindsInstance
import dagger.Component

import retrofit2.Retrofit

@BuzzAdBenefitScope
@Component(modules = [BuzzAdBenefitModule::class])
interface BuzzAdBenefitComponent {
    /**
     * Returns the factory for NativeComponent, which BuzzAdBenefitModule lists as a subcomponent,
     * so graphs it creates can reach this component's bindings.
     */
    val nativeComponentFactory: NativeComponent.Factory
    val interstitialComponentFactory: InterstitialComponent.Factory
    val baseRewardManager: BaseRewardManager
    val buzzAdBenefitConfig: BuzzAdBenefitConfig
    val privacyPolicyGrantUseCase: PrivacyPolicyGrantUseCase
    val privacyPolicyUiUseCase: PrivacyPolicyUiUseCase
    val retrofit: Retrofit
    val unitManager: UnitManager

    val buzzAdBenefitBaseComponent: BuzzAdBenefitBaseComponent

    val context: Context

    /**
     * The AppId qualifier makes this resolve to the string bound in Factory.create rather than to
     * any other String binding.
     */
    @get:AppId
    val appId: String
    /**
     * Null unless the pop module is integrated and the config holds pop settings, as decided in
     * provideOptInAndShowPopCommand.
     */
    val optInAndShowPopCommand: OptInAndShowCommand?
    val authManager: AuthManager
    fun getIsRestrictedByFamiliesPolicyUseCase(): IsRestrictedByFamiliesPolicyUseCase
    val baseRewardUseCase: BaseRewardUseCase
    val buzzRoulette: SdkFeedGame

    val dataStore: DataStore
    val getExternalProfileUseCase: GetExternalProfileUseCase

    @Component.Factory
    interface Factory {
        /**
         * All three arguments are bound as instances, so every provider that asks for Context, the
         * AppId string or BuzzAdBenefitConfig receives exactly these objects.
         */
        fun create(
            @BindsInstance context: Context,
            @BindsInstance @AppId appId: String,
            @BindsInstance config: BuzzAdBenefitConfig
        ): BuzzAdBenefitComponent
    }

    /**
     * Fills the injectable members of the given BuzzAdBenefit from this graph, so it can only be
     * called on a component already built through Factory.
     */
    fun inject(buzzAdBenefit: BuzzAdBenefit)

    interface BuzzAdProvider {
        // Takes no app ID, so an implementation has to obtain one itself before it can call
        // Factory.create.
        fun createBuzzAdBenefitComponent(
            context: Context,
            config: BuzzAdBenefitConfig
        ): BuzzAdBenefitComponent
    }
}
