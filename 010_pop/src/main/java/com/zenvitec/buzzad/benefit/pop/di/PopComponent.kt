/*
 * Dagger component for the pop module, scoped with BuzzAdBenefitScope so each scoped binding
 * exists once per component instance. Factory.create receives objects built elsewhere and binds
 * them as instances, and PopModule derives the remaining graph from them. The inject methods fill
 * the injected fields of classes the framework or caller constructs. The provision methods hand
 * out BuzzAdPop, ShowPopUseCase, PopConfig and other shared objects. The two subcomponent
 * factories let Potto and pedometer graphs reuse these bindings.
 */
package com.zenvitec.buzzad.benefit.pop.di

import android.content.Context
import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitScope
import com.zenvitec.buzzad.benefit.pop.BuzzAdPop
import com.zenvitec.buzzad.benefit.pop.DefaultPopHeaderViewAdapter
import com.zenvitec.buzzad.benefit.pop.PedometerPopHeaderViewAdapter
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.PopContentActivity
import com.zenvitec.buzzad.benefit.pop.PopNotificationReceiver
import com.zenvitec.buzzad.benefit.pop.application.ShowPopUseCase
import com.zenvitec.buzzad.benefit.pop.optin.BuzzAdPopOptInManager
import com.zenvitec.buzzad.benefit.pop.optin.OptInAndShowPopActivity
import com.zenvitec.buzzad.benefit.pop.pedometer.di.PedometerComponent
import com.zenvitec.buzzad.benefit.pop.potto.di.PottoComponent
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler
import com.zenvitec.buzzad.benefit.presentation.feed.FeedViewModelFactory
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyUiUseCase
import com.zenvitec.dagger.base.qualifier.AppId
import dagger.BindsInstance
import dagger.Component
import retrofit2.Retrofit

@BuzzAdBenefitScope
@Component(modules = [PopModule::class])
interface PopComponent {
    /**
     * Members injection: the instance must already exist, and only its injectable members are
     * filled in.
     */
    fun inject(buzzAdPop: BuzzAdPop)
    fun inject(popContentActivity: PopContentActivity)
    fun inject(optInAndShowPopActivity: OptInAndShowPopActivity)
    fun inject(popNotificationReceiver: PopNotificationReceiver)
    fun inject(defaultPopHeaderViewAdapter: DefaultPopHeaderViewAdapter)
    fun inject(pedometerPopHeaderViewAdapter: PedometerPopHeaderViewAdapter)

    fun buzzAdPop(): BuzzAdPop

    /**
     * Subcomponent factories; components they create inherit every binding of this component,
     * including the bound instances.
     */
    fun pottoComponent(): PottoComponent.Factory
    fun pedometerComponent(): PedometerComponent.Factory

    fun showPopUseCase(): ShowPopUseCase

    fun privacyPolicyManager(): PrivacyPolicyManager

    fun popConfig(): PopConfig

    fun popOptInManager(): BuzzAdPopOptInManager

    @Component.Factory
    interface Factory {
        /**
         * The unit id and app id are both Strings, so the PopUnitId and AppId qualifiers keep them
         * apart; without them Dagger would report a duplicate String binding. Every parameter is
         * required, and Dagger rejects a null instance unless the parameter is marked nullable.
         */
        fun create(
            @BindsInstance context: Context,
            @BindsInstance @PopUnitId unitId: String,
            @BindsInstance @AppId appId: String,
            @BindsInstance authManager: AuthManager,
            @BindsInstance isRestrictedByFamiliesPolicyUseCase: IsRestrictedByFamiliesPolicyUseCase,
            @BindsInstance popConfig: PopConfig,
            @BindsInstance buzzAdBenefitConfig: BuzzAdBenefitBaseConfig,
            @BindsInstance privacyPolicyGrantUseCase: PrivacyPolicyGrantUseCase,
            @BindsInstance privacyPolicyUiUseCase: PrivacyPolicyUiUseCase,
            @BindsInstance feedConfig: FeedConfig,
            @BindsInstance feedHandler: FeedHandler,
            @BindsInstance retrofit: Retrofit,
            @BindsInstance buzzRoulette: SdkFeedGame,
            @BindsInstance feedViewModelFactory: FeedViewModelFactory,
        ): PopComponent
    }
}
