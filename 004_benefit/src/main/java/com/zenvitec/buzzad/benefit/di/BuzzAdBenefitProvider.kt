/*
 * Builds and hands out the Dagger components for the SDK's feature modules, all of which take
 * their shared dependencies from one root BuzzAdBenefitComponent. createBuzzAdBenefitComponent
 * must run before any getter here, because every getter reads the lateinit root component and
 * would throw UninitializedPropertyAccessException otherwise. Feed components are built fresh on
 * each request, and the latest one for each unit ID is remembered so it can be fetched again
 * later. The extauth component is built once and cached, while native, interstitial and push
 * components are created anew on every call.
 */
package com.zenvitec.buzzad.benefit.di

import android.content.Context

import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig
import com.zenvitec.buzzad.benefit.extauth.di.DaggerExtauthComponent
import com.zenvitec.buzzad.benefit.extauth.di.ExtauthComponent
import com.zenvitec.buzzad.benefit.extauth.di.ExtauthComponentProvider
import com.zenvitec.buzzad.benefit.presentation.di.NativeComponent
import com.zenvitec.buzzad.benefit.presentation.di.NativeComponentProvider
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.di.DaggerFeedComponent
import com.zenvitec.buzzad.benefit.presentation.feed.di.FeedComponent
import com.zenvitec.buzzad.benefit.presentation.feed.di.FeedComponentProvider
import com.zenvitec.buzzad.benefit.presentation.interstitial.di.InterstitialComponent
import com.zenvitec.buzzad.benefit.presentation.interstitial.di.InterstitialComponentProvider
import com.zenvitec.buzzad.benefit.presentation.notification.di.DaggerPushComponent
import com.zenvitec.buzzad.benefit.presentation.notification.di.PushComponent
import com.zenvitec.buzzad.benefit.presentation.notification.di.PushComponentProvider

/**
 * Implementation of [BuzzAdBenefitComponent.BuzzAdProvider].
 */
class BuzzAdBenefitProvider:
    BuzzAdBenefitComponent.BuzzAdProvider,
    FeedComponentProvider,
    NativeComponentProvider,
    InterstitialComponentProvider,
    ExtauthComponentProvider,
    PushComponentProvider {
    /**
     * Set once by createBuzzAdBenefitComponent, and read by every other method to get the context,
     * app ID and shared use cases.
     */
    lateinit var buzzAdBenefitComponent: BuzzAdBenefitComponent
    /**
     * Filled lazily on the first getExtauthComponent call and reused after that.
     */
    private lateinit var extauthComponent: ExtauthComponent

    /**
     * Maps a unit ID to the feed component most recently built for it. Both getFeedComponent
     * overloads overwrite the entry for their unit, and nothing here removes entries.
     */
    private val feedComponents = HashMap<String, FeedComponent>()

    /**
     * Returns the existing root component on repeat calls and ignores the new context and config.
     * For example, a call with config A followed by a call with config B still yields the
     * component built from A.
     */
    override fun createBuzzAdBenefitComponent(context: Context, config: BuzzAdBenefitConfig) =
        if (::buzzAdBenefitComponent.isInitialized) {
            buzzAdBenefitComponent
        } else {
            // The app ID is passed separately even though it is also inside config, so the graph
            // can bind it on its own.
            DaggerBuzzAdBenefitComponent.factory().create(context, config.appId, config).also {
                buzzAdBenefitComponent = it
            }
        }

    override fun getFeedComponent(unitId: String): FeedComponent {
        val buzzAdBenefitConfig = buzzAdBenefitComponent.buzzAdBenefitConfig
        // When the root config holds no FeedConfig for this unit, a default config built from only
        // the unit ID is used.
        val unitConfig = buzzAdBenefitConfig.getUnitConfig(unitId, FeedConfig::class.java) ?: FeedConfig.Builder(unitId).build()
        val component =
            DaggerFeedComponent.factory().create(
                buzzAdBenefitComponent.context,
                buzzAdBenefitComponent.appId,
                unitId,
                unitConfig,
                buzzAdBenefitConfig,
                buzzAdBenefitComponent.privacyPolicyGrantUseCase,
                buzzAdBenefitComponent.privacyPolicyUiUseCase,
                buzzAdBenefitComponent.retrofit,
                buzzAdBenefitComponent.unitManager,
                buzzAdBenefitComponent.optInAndShowPopCommand,
                buzzAdBenefitComponent.authManager,
                buzzAdBenefitComponent.getIsRestrictedByFamiliesPolicyUseCase(),
                buzzAdBenefitComponent.baseRewardUseCase,
                buzzAdBenefitComponent.getExternalProfileUseCase,
                buzzAdBenefitComponent.buzzRoulette,
                buzzAdBenefitComponent.dataStore,
            )
        // Replaces any earlier component for the same unit, so getLastFeedComponent sees this one.
        feedComponents[unitId] = component
        return component
    }

    /**
     * Uses the caller's config as given instead of looking it up, but stores the result under the
     * same unit-ID key as the string overload.
     */
    override fun getFeedComponent(feedConfig: FeedConfig): FeedComponent {
        val component =
            DaggerFeedComponent.factory().create(
                buzzAdBenefitComponent.context,
                buzzAdBenefitComponent.appId,
                feedConfig.unitId,
                feedConfig,
                buzzAdBenefitComponent.buzzAdBenefitConfig,
                buzzAdBenefitComponent.privacyPolicyGrantUseCase,
                buzzAdBenefitComponent.privacyPolicyUiUseCase,
                buzzAdBenefitComponent.retrofit,
                buzzAdBenefitComponent.unitManager,
                buzzAdBenefitComponent.optInAndShowPopCommand,
                buzzAdBenefitComponent.authManager,
                buzzAdBenefitComponent.getIsRestrictedByFamiliesPolicyUseCase(),
                buzzAdBenefitComponent.baseRewardUseCase,
                buzzAdBenefitComponent.getExternalProfileUseCase,
                buzzAdBenefitComponent.buzzRoulette,
                buzzAdBenefitComponent.dataStore,
            )
        feedComponents[feedConfig.unitId] = component
        return component
    }

    /**
     * Returns null when no feed component has been built for this unit ID yet.
     */
    override fun getLastFeedComponent(unitId: String) = feedComponents[unitId]

    /**
     * Creates a new subcomponent from the root graph's factory on each call, without caching.
     */
    override fun getNativeComponent(unitId: String): NativeComponent =
        buzzAdBenefitComponent.nativeComponentFactory.create(unitId)

    override fun getInterstitialComponent(unitId: String): InterstitialComponent =
        buzzAdBenefitComponent.interstitialComponentFactory.create(unitId)

    override fun getExtauthComponent(): ExtauthComponent {
        if (!::extauthComponent.isInitialized) {
            // Needs only the context from the root component, so it must come after
            // createBuzzAdBenefitComponent.
            extauthComponent = DaggerExtauthComponent.factory().create(buzzAdBenefitComponent.context)
        }

        return extauthComponent
    }

    /**
     * Builds a new push component on each call from the context, the app ID and the privacy policy
     * manager taken from the base component.
     */
    override fun getPushComponent(): PushComponent = DaggerPushComponent.factory().create(
        buzzAdBenefitComponent.context,
        buzzAdBenefitComponent.appId,
        buzzAdBenefitComponent.buzzAdBenefitBaseComponent.privacyPolicyManager(),
    )
}
