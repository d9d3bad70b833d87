/*
 * Provides the base graph's bindings: service interfaces created from the injected Retrofit,
 * objects held by BuzzAdBenefitCore's auth manager, use cases from UserContextModule, per-app
 * storage and small helpers. Only BuzzCoviAgent is scoped, so every other provider runs again on
 * each injection. Store names carry the app id: app id "a1" gives a data store name ending in
 * .datastore.a1 and the preferences file buzzad.benefit.a1. The point manager exists only while
 * the core has an auth token, and because it is unscoped it reflects the token at each injection.
 */
package com.zenvitec.buzzad.benefit.di

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore
import com.zenvitec.buzzad.benefit.core.auth.BuzzAdSessionRepository
import com.zenvitec.buzzad.benefit.core.auth.LoadAdIdUseCase
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore
import com.zenvitec.buzzad.benefit.core.network.BaseRewardServiceApi
import com.zenvitec.buzzad.benefit.core.network.CampaignEventServiceApi
import com.zenvitec.buzzad.benefit.core.network.ExternalProfileServiceApi
import com.zenvitec.buzzad.benefit.core.point.PointManager
import com.zenvitec.buzzad.benefit.core.usercontext.di.UserContextModule
import com.zenvitec.buzzad.benefit.core.video.BuzzCoviAgent
import com.zenvitec.buzzad.benefit.core.video.data.source.remote.VideoEventServiceApi
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerFactory
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerWrapper
import com.zenvitec.dagger.base.qualifier.AppId
import com.zenvitec.lib.header.HeaderBuilder
import com.zenvitec.lib.point.domain.PointUseCase
import com.zenvitec.permission.BuzzPermission
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
object BuzzAdBenefitBaseModule {

    /**
     * All four service APIs share the component's Retrofit, and with it its base URL, client and
     * converters.
     */
    @Provides
    fun provideBaseRewardHttpClient(retrofit: Retrofit): BaseRewardServiceApi =
        retrofit.create(BaseRewardServiceApi::class.java)

    @Provides
    fun provideCampaignEventHttpClient(retrofit: Retrofit): CampaignEventServiceApi =
        retrofit.create(CampaignEventServiceApi::class.java)

    @Provides
    fun provideExternalProfileHttpClient(retrofit: Retrofit): ExternalProfileServiceApi =
        retrofit.create(ExternalProfileServiceApi::class.java)

    @Provides
    fun provideVideoEventHttpClient(retrofit: Retrofit): VideoEventServiceApi =
        retrofit.create(VideoEventServiceApi::class.java)

    /** The core's auth manager keeps the session. */
    @Provides
    fun provideBuzzAdSessionRepository(core: BuzzAdBenefitCore): BuzzAdSessionRepository = core.authManager

    @Provides
    fun provideIsRestrictedByFamiliesPolicyUseCase(core: BuzzAdBenefitCore): IsRestrictedByFamiliesPolicyUseCase =
        core.authManager.isRestrictedByFamiliesPolicyUseCase

    /**
     * Delegates to UserContextModule, so the graph must also supply that module; the binding types
     * are inferred from its methods.
     */
    @Provides
    fun provideClearUserContextUseCase(userContextModule: UserContextModule) =
        userContextModule.provideClearUserContextUsecase()

    @Provides
    fun provideGetUserContextUseCase(userContextModule: UserContextModule) =
        userContextModule.provideGetPointInfoUsecase()

    @Provides
    fun provideSetPointInfoUseCase(userContextModule: UserContextModule) =
        userContextModule.provideSetPointInfoUsecase()

    /** One store per app id, so two apps' SDKs on a device keep apart. */
    @Provides
    fun provideDataStore(context: Context, @AppId appId: String): DataStore =
        PreferenceStore(context, "com.zenvitec.buzzad.benefit.datastore.$appId")

    /** The same file as the SDK's start (004) keeps the privacy consent in. */
    @Provides
    fun provideSharedPreferences(context: Context, @AppId appId: String): SharedPreferences =
        context.getSharedPreferences("buzzad.benefit.$appId", Context.MODE_PRIVATE)

    /**
     * Every header builder carries the app id the component was created with.
     */
    @Provides
    fun provideHeaderBuilder(@AppId appId: String) = HeaderBuilder(appId)

    /**
     * A new default Gson is made for each injection.
     */
    @Provides
    fun provideGson() = Gson()

    @Provides
    fun provideLoadAdIdUseCase() = LoadAdIdUseCase()

    @Provides
    fun provideBuzzPermission() = BuzzPermission()

    /**
     * Each injection asks BuzzBannerFactory for a new wrapper.
     */
    @Provides
    fun providesBuzzBanner(): BuzzBannerWrapper = BuzzBannerFactory.create()

    /**
     * The one scoped binding here: all consumers in one component share a single agent.
     */
    @Provides
    @BuzzAdBenefitScope
    fun providesBuzzCoviAgent() = BuzzCoviAgent()

    /** Points are read with the session's token, so there is no point manager before a session. */
    @Provides
    fun providesPointManager(context: Context, core: BuzzAdBenefitCore): PointManager? =
        core.authManager.authToken?.let { PointManager(PointUseCase(context, core.appId, it)) }
}
