/*
 * Builds PopComponent graphs from the benefit component held by a BuzzAdBenefitProvider. Each of
 * the two entry points first checks that the pop module is integrated, then resolves a PopConfig
 * and its feed config. It asks the provider for a feed component and passes values from both
 * graphs to the generated PopComponent factory. The two entry points differ only in how the pop
 * config and unit ID are found.
 */
package com.zenvitec.buzzad.benefit.di

import android.content.Context

import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig
import com.zenvitec.buzzad.benefit.interactor.PopInteractor
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.di.DaggerPopComponent
import com.zenvitec.buzzad.benefit.pop.di.PopComponent
import com.zenvitec.buzzad.benefit.pop.di.PopComponentProvider

class BuzzAdBenefitPopProvider(
    private val buzzAdBenefitProvider: BuzzAdBenefitProvider
) : PopComponentProvider {

    /**
     * Looks up the PopConfig registered under unitId. Throws IllegalStateException if the pop
     * module is missing or no such config exists.
     */
    override fun getPopComponent(context: Context, unitId: String): PopComponent {
        if (!PopInteractor.isPopIntegrated()) {
            throw IllegalStateException("Needed to integrate pop module")
        }

        // Read through the provider on every call rather than stored in this class.
        val buzzAdBenefitComponent = buzzAdBenefitProvider.buzzAdBenefitComponent

        val buzzAdBenefitConfig: BuzzAdBenefitConfig =
            buzzAdBenefitComponent.buzzAdBenefitConfig

        val popConfig = buzzAdBenefitConfig.getUnitConfig(
            unitId,
            PopConfig::class.java
        ) ?: throw IllegalStateException("Pop config must be set")

        val feedConfig = popConfig.feedConfig

        // The feed component built for the pop's feed config supplies the feed handler and the
        // view model factory passed below.
        val feedComponent = buzzAdBenefitProvider.getFeedComponent(feedConfig)
        // The arguments are positional, so their order must match the parameters of PopComponent's
        // factory method.
        return DaggerPopComponent.factory()
            .create(
                context,
                unitId,
                buzzAdBenefitComponent.appId,
                buzzAdBenefitComponent.authManager,
                buzzAdBenefitComponent.getIsRestrictedByFamiliesPolicyUseCase(),
                popConfig,
                buzzAdBenefitConfig,
                buzzAdBenefitComponent.privacyPolicyGrantUseCase,
                buzzAdBenefitComponent.privacyPolicyUiUseCase,
                feedConfig,
                feedComponent.feedHandler(),
                buzzAdBenefitComponent.retrofit,
                buzzAdBenefitComponent.buzzRoulette,
                feedComponent.feedViewModelFactory()
            )
    }

    /**
     * Takes the PopConfig directly, so there is no lookup to fail; only the integration check can
     * throw.
     */
    override fun getPopComponent(context: Context, popConfig: PopConfig): PopComponent {
        if (!PopInteractor.isPopIntegrated()) {
            throw IllegalStateException("Needed to integrate pop module")
        }

        val buzzAdBenefitComponent = buzzAdBenefitProvider.buzzAdBenefitComponent

        val buzzAdBenefitConfig: BuzzAdBenefitConfig =
            buzzAdBenefitComponent.buzzAdBenefitConfig

        val feedConfig = popConfig.feedConfig
        // No pop unit ID is given here, so the unit ID passed to the pop graph is the feed
        // config's unit ID.
        val unitId = feedConfig.unitId

        val feedComponent = buzzAdBenefitProvider.getFeedComponent(feedConfig)
        return DaggerPopComponent.factory()
            .create(
                context,
                unitId,
                buzzAdBenefitComponent.appId,
                buzzAdBenefitComponent.authManager,
                buzzAdBenefitComponent.getIsRestrictedByFamiliesPolicyUseCase(),
                popConfig,
                buzzAdBenefitConfig,
                buzzAdBenefitComponent.privacyPolicyGrantUseCase,
                buzzAdBenefitComponent.privacyPolicyUiUseCase,
                feedConfig,
                feedComponent.feedHandler(),
                buzzAdBenefitComponent.retrofit,
                buzzAdBenefitComponent.buzzRoulette,
                feedComponent.feedViewModelFactory()
            )
    }
}
