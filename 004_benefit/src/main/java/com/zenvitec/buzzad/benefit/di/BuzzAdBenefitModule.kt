/*
 * Supplies most bindings for BuzzAdBenefitComponent. These include shared preferences and a data
 * store keyed by app ID, a Retrofit client with the HTTP API interfaces made from it, and an error
 * tracker tagged with SDK and app details. Other values are read from the config or from
 * process-wide singletons. A nested abstract module binds repository and data source interfaces to
 * their implementations, and the included API client, session and unit modules add further
 * bindings. The base component is built once per component scope and is the source of the reward
 * and external profile use cases; most other providers are unscoped, so Dagger calls them again on
 * each request.
 */
package com.zenvitec.buzzad.benefit.di

import android.content.Context
import android.content.SharedPreferences

import androidx.annotation.Nullable

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore
import com.zenvitec.buzzad.benefit.core.ad.data.repository.PriorityContentRepositoryImpl
import com.zenvitec.buzzad.benefit.core.ad.data.repository.RewardRepositoryImpl
import com.zenvitec.buzzad.benefit.core.ad.data.source.PriorityContentDataSource
import com.zenvitec.buzzad.benefit.core.ad.data.source.RewardDataSource
import com.zenvitec.buzzad.benefit.core.ad.data.source.remote.PriorityContentDataSourceRetrofit
import com.zenvitec.buzzad.benefit.core.ad.data.source.remote.RewardDataSourceRetrofit
import com.zenvitec.buzzad.benefit.core.ad.domain.repository.PriorityContentRepository
import com.zenvitec.buzzad.benefit.core.ad.domain.repository.RewardRepository
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore
import com.zenvitec.buzzad.benefit.core.network.BaseRewardServiceApi
import com.zenvitec.buzzad.benefit.core.network.PriorityContentApi
import com.zenvitec.buzzad.benefit.core.network.RetrofitFactory
import com.zenvitec.buzzad.benefit.core.reward.data.repository.BaseRewardRepositoryImpl
import com.zenvitec.buzzad.benefit.core.reward.data.source.BaseRewardDataSource
import com.zenvitec.buzzad.benefit.core.reward.data.source.remote.BaseRewardDataSourceRetrofit
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase
import com.zenvitec.buzzad.benefit.core.reward.domain.repository.BaseRewardRepository
import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase
import com.zenvitec.buzzad.benefit.interactor.BuzzRouletteInteractor
import com.zenvitec.buzzad.benefit.interactor.PopInteractor
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase
import com.zenvitec.buzzad.benefit.pop.optin.OptInAndShowPopCommand
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.di.NativeComponent
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeed
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowCommand
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame
import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator
import com.zenvitec.buzzad.benefit.privacy.data.repository.PrivacyPolicyRepositoryImpl
import com.zenvitec.buzzad.benefit.privacy.data.source.PrivacyPolicyDataSource
import com.zenvitec.buzzad.benefit.privacy.data.source.PrivacyPolicyLocalDataSource
import com.zenvitec.buzzad.benefit.privacy.domain.repository.PrivacyPolicyRepository
import com.zenvitec.dagger.base.qualifier.AppId
import com.zenvitec.lib.apiclient.ApiClientModule
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.zenvitec.lib.errortracker.BuzzErrorTracker
import com.zenvitec.lib.session.SessionModule
import com.zenvitec.lib.unit.UnitModule

import dagger.Binds
import dagger.Module
import dagger.Provides

import retrofit2.Retrofit

@Module(
    includes = [
        BuzzAdBenefitModule.BuzzAdBenefitBindingModule::class,
        ApiClientModule::class,
        SessionModule::class,
        UnitModule::class
    ],
    subcomponents = [
        NativeComponent::class
    ]
)
object BuzzAdBenefitModule {

    /**
     * Reads the host app's version name from the package manager. Any exception yields an empty
     * string, so a failed lookup does not stop the error tracker from being built.
     */
    private fun getAppVersionName(context: Context): String {
        return try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            pInfo.versionName
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Builds the preferences file name from the app ID, so each app ID gets its own file; for
     * example, app ID abc gives buzzad.benefit.abc.
     */
    fun generateDataStoreKey(appId: String) = "buzzad.benefit.$appId"

    /**
     * Opens the private preferences file named by generateDataStoreKey, so the same app ID maps to
     * the same file on every request.
     */
    @Provides
    fun provideSharedPreferences(
        context: Context,
        @AppId appId: String
    ): SharedPreferences =
        context.getSharedPreferences(
            generateDataStoreKey(appId),
            Context.MODE_PRIVATE
        )

    /**
     * Unscoped, so each request creates a new PreferenceStore. It is given the raw app ID rather
     * than the key derived by generateDataStoreKey.
     */
    @Provides
    fun provideDataStore(
        context: Context,
        @AppId appId: String
    ): DataStore =
        PreferenceStore(context, appId)

    /**
     * Takes the core from the instance returned by BuzzAdBenefitBase.getInstance. Resolving the
     * auth manager and the families-policy use case therefore relies on that instance being
     * reachable when they are requested.
     */
    @Provides
    fun provideCore(): BuzzAdBenefitCore = BuzzAdBenefitBase.getInstance().core

    /**
     * Scoped, so the base component is built once per BuzzAdBenefitComponent and the use cases
     * read from it share one graph. The feed navigator is made by calling provideFeedNavigator
     * directly with the same config, and it may be null.
     */
    @BuzzAdBenefitScope
    @Provides
    fun provideBaseComponent(
        context: Context,
        @AppId appId: String,
        config: BuzzAdBenefitConfig,
        retrofit: Retrofit
    ): BuzzAdBenefitBaseComponent =
        DaggerBuzzAdBenefitBaseComponent.factory()
            .create(context, appId, config, retrofit, provideFeedNavigator(config))

    /**
     * Unscoped, so every request runs BuzzErrorTracker.init again with a fixed endpoint and adds
     * all the tags again.
     */
    @Provides
    fun provideBuzzErrorTracker(context: Context): BuzzErrorTracker {
        val buzzErrorTracker = BuzzErrorTracker.init(
            context,
            "https://<SENTRY_PUBLIC_KEY>@o0.ingest.sentry.io/<SENTRY_PROJECT_ID>"
        )
        // The sdk tags are fixed strings, while the two app tags are read from the context each
        // time this runs.
        buzzErrorTracker.addTag("sdk.name", "BuzzAdBenefit")
        buzzErrorTracker.addTag("sdk.version", "5.17.2")
        buzzErrorTracker.addTag("sdk.code", "51721")
        buzzErrorTracker.addTag("sdk.build_type", "release")
        buzzErrorTracker.addTag("app.application_id", context.packageName)
        buzzErrorTracker.addTag("app.version", getAppVersionName(context))
        return buzzErrorTracker
    }

    /**
     * Unscoped, so each request creates a new Retrofit through RetrofitFactory, using the base URL
     * for ServerDomain.BASE with the path /api/.
     */
    @Provides
    fun provideRetrofit(context: Context): Retrofit =
        RetrofitFactory.create(
            context,
            ServerUrlSettings.get(ServerDomain.BASE, "/api/").getUrl()
        )

    /**
     * Each API interface here is generated from whichever Retrofit instance Dagger passes in, so
     * it uses that instance's base URL.
     */
    @Provides
    fun provideBaseRewardHttpClient(retrofit: Retrofit): BaseRewardServiceApi =
        retrofit.create(BaseRewardServiceApi::class.java)

    @Provides
    @FeedUnitId
    @Nullable
    fun provideFeedUnitId(config: BuzzAdBenefitConfig): String? {
        val feedConfig = config.getUnitConfig(FeedConfig::class.java)
        return feedConfig?.getUnitId()
    }

    @Provides
    @Nullable
    fun provideFeedNavigator(config: BuzzAdBenefitConfig): BuzzAdNavigator? {
        // Without a FeedConfig there is no navigator, and the base component is created with null.
        val feedConfig = config.getUnitConfig(FeedConfig::class.java) ?: return null

        return BuzzAdFeed.createFeedNavigator(feedConfig)
    }

    @Provides
    @Nullable
    fun provideOptInAndShowPopCommand(
        config: BuzzAdBenefitConfig,
        dataStore: DataStore,
        context: Context
    ): OptInAndShowCommand? {
        // Both checks must pass: the pop module must be present and the config must hold pop
        // settings. Otherwise the result is null, which callers must handle.
        if (PopInteractor.isPopIntegrated() && PopInteractor.hasPopConfig(config)) {
            return OptInAndShowPopCommand(dataStore, context)
        }
        return null
    }

    /**
     * Both this provider and the next one read from the core's auth manager, so they depend on
     * provideCore succeeding.
     */
    @Provides
    fun providesAuthManager(core: BuzzAdBenefitCore): AuthManager =
        core.getAuthManager()

    @Provides
    fun providesIsRestrictedByFamiliesPolicyUseCase(core: BuzzAdBenefitCore): IsRestrictedByFamiliesPolicyUseCase =
        core.getAuthManager().isRestrictedByFamiliesPolicyUseCase

    /**
     * Delegates to the scoped base component, so this use case comes from the base graph rather
     * than being constructed here.
     */
    @Provides
    fun providesBaseRewardUseCase(baseComponent: BuzzAdBenefitBaseComponent): BaseRewardUseCase =
        baseComponent.baseRewardUseCase()

    /**
     * Calls BuzzRouletteInteractor.getBuzzRoulette on every request and returns its result as the
     * SdkFeedGame binding.
     */
    @Provides
    fun providesBuzzRoulette(): SdkFeedGame =
        BuzzRouletteInteractor.getBuzzRoulette()

    /**
     * Returns the global theme current at injection time; the bound type is inferred from
     * getGlobalTheme.
     */
    @Provides
    fun providesBuzzAdTheme() = BuzzAdTheme.getGlobalTheme()

    /**
     * Like the reward use case, this comes from the scoped base component rather than being built
     * in this module.
     */
    @Provides
    fun providesGetExternalProfileUseCase(baseComponent: BuzzAdBenefitBaseComponent): GetExternalProfileUseCase =
        baseComponent.getExternalProfileUseCase()

    @Provides
    fun providePriorityContentHttpClient(retrofit: Retrofit): PriorityContentApi =
        retrofit.create(PriorityContentApi::class.java)

    /**
     * Maps interfaces to implementations without writing factory code, so Dagger must be able to
     * construct each implementation type itself. The internal bindings are visible only within
     * this Kotlin module.
     */
    @Module
    abstract class BuzzAdBenefitBindingModule {
        @Binds
        abstract fun bindRewardRepository(
            rewardRepositoryImpl: RewardRepositoryImpl
        ): RewardRepository

        @Binds
        abstract fun bindRewardDataSource(
            rewardDataSourceRetrofit: RewardDataSourceRetrofit
        ): RewardDataSource

        @Binds
        internal abstract fun bindBaseRewardRepository(
            baseRewardRepositoryImpl: BaseRewardRepositoryImpl
        ): BaseRewardRepository

        @Binds
        internal abstract fun bindBaseRewardDataSource(
            baseRewardDataSourceRetrofit: BaseRewardDataSourceRetrofit
        ): BaseRewardDataSource

        @Binds
        internal abstract fun bindPrivacyPolicyRepository(
            privacyPolicyRepositoryImpl: PrivacyPolicyRepositoryImpl
        ): PrivacyPolicyRepository

        @Binds
        internal abstract fun bindPrivacyPolicyDataSource(
            privacyPolicyLocalDataSource: PrivacyPolicyLocalDataSource
        ): PrivacyPolicyDataSource

        @Binds
        abstract fun bindPriorityContentRepository(
            priorityContentRepositoryImpl: PriorityContentRepositoryImpl
        ): PriorityContentRepository

        @Binds
        abstract fun bindPriorityContentDataSource(
            priorityContentDataSourceRetrofit: PriorityContentDataSourceRetrofit
        ): PriorityContentDataSource
    }
}
