/*
 * Dagger module of the feed graph's derived bindings. Its methods sit in a companion object, so
 * Dagger calls them without an instance of FeedModule. The three reward use cases are taken from
 * the FeedItemLoaderManager for the component's FeedConfig, so they depend on the loader manager
 * binding. Nothing is scoped, so each method runs again for every injection that asks for its
 * type.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.di

import android.content.Context
import android.content.SharedPreferences
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.presentation.DailyRewardService
import com.zenvitec.buzzad.benefit.base.internal.luckybox.presentation.LuckyBoxService
import com.zenvitec.buzzad.benefit.core.unit.UnitManager
import com.zenvitec.buzzad.benefit.feed.benefithub.usecase.RemoteRetrieveTotalRewardUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedItemLoaderManager
import com.zenvitec.buzzad.benefit.presentation.feed.domain.LocalComputeTotalRewardUseCase
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyUiUseCase
import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker
import com.zenvitec.buzzad.benefit.presentation.feed.domain.TotalRewardUseCase
import com.zenvitec.dagger.base.qualifier.AppId
import com.zenvitec.dagger.base.qualifier.UnitId
import dagger.Module
import dagger.Provides

/** The feed's services: one loader manager over the unit manager, and the per-unit reward use cases it caches. */
@Module
internal class FeedModule {
    companion object {
        @Provides
        fun provideLuckyBoxService(feedConfig: FeedConfig): LuckyBoxService = LuckyBoxService()

        @Provides
        fun provideDailyRewardService(feedConfig: FeedConfig): DailyRewardService = DailyRewardService.getInstance(feedConfig.unitId)

        @Provides
        fun providePrivacyPolicyManager(
            privacyPolicyGrantUseCase: PrivacyPolicyGrantUseCase,
            privacyPolicyUiUseCase: PrivacyPolicyUiUseCase,
        ) = PrivacyPolicyManager(privacyPolicyGrantUseCase, privacyPolicyUiUseCase)

        @Provides
        fun providesFeedItemLoaderManager(unitManager: UnitManager) = FeedItemLoaderManager.getInstance(unitManager)

        @Provides
        fun providesLocalComputeTotalRewardUseCase(feedConfig: FeedConfig, feedItemLoaderManager: FeedItemLoaderManager): LocalComputeTotalRewardUseCase =
            feedItemLoaderManager.getLocalComputeTotalRewardUseCase(feedConfig)

        @Provides
        fun providesRemoteRetrieveTotalRewardUseCase(feedConfig: FeedConfig, feedItemLoaderManager: FeedItemLoaderManager): RemoteRetrieveTotalRewardUseCase =
            feedItemLoaderManager.getRemoteRetrieveTotalRewardUseCase(feedConfig)

        @Provides
        fun provideFeedEventTracker(@UnitId unitId: String) = FeedEventTracker(unitId)

        @Provides
        fun providesTotalRewardUseCase(feedConfig: FeedConfig, feedItemLoaderManager: FeedItemLoaderManager): TotalRewardUseCase =
            feedItemLoaderManager.getTotalRewardUseCase(feedConfig)

        /** The feed's own preferences, one file per app. */
        @Provides
        fun providesSharedPreferences(context: Context, @AppId appId: String): SharedPreferences =
            context.getSharedPreferences("com.zenvitec.buzzad.benefit.feed.$appId", Context.MODE_PRIVATE)
    }
}
