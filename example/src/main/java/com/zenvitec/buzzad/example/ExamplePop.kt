package com.zenvitec.buzzad.example

import android.content.Context
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitBaseModule
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.di.DaggerPopComponent
import com.zenvitec.buzzad.benefit.pop.di.PopComponent
import com.zenvitec.buzzad.benefit.pop.di.PopComponentProvider
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.dagger.base.Injection

/**
 * THE POP'S PROVIDER IN THE EXAMPLE: it stands in for 004's `BuzzAdBenefitPopProvider` until the SDK's start (004)
 * joins the build, and goes then. `BuzzAdBenefit.init` registers that provider under the same key
 * (`PopInteractor.initPopProvider`) and calls the config's `onInitialized` for the host's `PopConfig`; [register] does
 * the same here. The components are built as
 * that provider builds them, over the example's benefit provider and the base component.
 */
object ExamplePop : PopComponentProvider {
    /** The host's pop: over the feed unit, its icon dimmed (not closed) while idle; the SDK's start takes it as it is. */
    val config: PopConfig by lazy {
        PopConfig.Builder(AdJobs.FEED_UNIT_ID).feedConfig(FeedConfig.Builder(AdJobs.FEED_UNIT_ID).build())
            .initialPopIdleMode(PopConfig.PopIdleMode.TRANSLUCENT).build()
    }

    fun register(context: Context) {
        Injection.providerMap["BuzzAdBenefit-pop"] = this
        config.onInitialized(context)
    }

    override fun getPopComponent(context: Context, unitId: String): PopComponent = getPopComponent(
        context, unitId,
        BuzzAdBenefitBase.getInstance().config.getUnitConfig(unitId, PopConfig::class.java) ?: throw IllegalStateException("Pop config must be set"),
    )

    override fun getPopComponent(context: Context, popConfig: PopConfig): PopComponent = getPopComponent(context, popConfig.feedConfig.unitId, popConfig)

    private fun getPopComponent(context: Context, unitId: String, popConfig: PopConfig): PopComponent {
        val base = BuzzAdBenefitBase.getInstance()
        val provider = Injection.providerMap["BuzzAdBenefit"] as ExampleBenefitProvider
        val privacy = base.benefitBaseComponent.privacyPolicyManager()
        return DaggerPopComponent.factory().create(
            context, unitId, base.config.appId, base.core.authManager,
            BuzzAdBenefitBaseModule.provideIsRestrictedByFamiliesPolicyUseCase(base.core), popConfig, base.config,
            privacy.grantUseCase, privacy.uiUseCase, popConfig.feedConfig, provider.getFeedComponent(popConfig.feedConfig).feedHandler(),
            provider.retrofit, ExampleRoulette,
        )
    }
}
