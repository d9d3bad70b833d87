/*
 * Creates the feed's three view models for a ViewModelProvider, wiring each one from the
 * dependencies injected into this factory. create checks the requested class against
 * FeedViewModel, FeedAdViewModel and FeedCpsViewModel in that order, and builds a new instance on
 * every call. List loaders are fetched from feedItemLoaderManager with the same feedConfig each
 * time. The FeedRemoteConfig and TotalRewardUseCase held here are shared by every view model that
 * takes them.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zenvitec.adnadloader.SdkBannerProviderFactory
import com.zenvitec.adnadloader.SdkRendererFactory
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.FetchCpsCategoryUseCase
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.core.point.PointManager
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.ad.FeedBannerProviderLoader
import com.zenvitec.buzzad.benefit.presentation.feed.ad.FeedSdkAdsLoader
import com.zenvitec.buzzad.benefit.presentation.feed.domain.TotalRewardUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.interstitial.FeedInterstitialAdLoader
import com.zenvitec.buzzad.benefit.presentation.feed.viewmodel.FeedAdViewModel
import com.zenvitec.buzzad.benefit.presentation.feed.viewmodel.FeedCpsViewModel
import com.zenvitec.buzzad.benefit.presentation.feed.viewmodel.FeedViewModel
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase

import javax.inject.Inject

/**
 * pointManager is nullable and is handed to FeedViewModel unchanged.
 */
class FeedViewModelFactory @Inject constructor(
    private val context: Context,
    private val feedConfig: FeedConfig,
    private val authManager: AuthManager,
    private val privacyPolicyUseCase: PrivacyPolicyGrantUseCase,
    private val pointManager: PointManager?,
    private val fetchCpsCategoryUseCase: FetchCpsCategoryUseCase,
    private val baseRewardUseCase: BaseRewardUseCase,
    private val feedItemLoaderManager: FeedItemLoaderManager,
    private val totalRewardUseCase: TotalRewardUseCase,
    private val feedRemoteConfig: FeedRemoteConfig,
) : ViewModelProvider.Factory {

    /**
     * The unchecked cast holds because a branch is taken only when modelClass is the built class
     * or one of its supertypes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom is also true for supertypes, so a request for ViewModel itself
            // matches here first and gets a FeedViewModel.
            modelClass.isAssignableFrom(FeedViewModel::class.java) -> {
                // This model receives both the feed list loader and the CPS list loader.
                // FeedInterstitialAdLoader is passed as an object reference, not constructed.
                FeedViewModel(
                    feedConfig = feedConfig,
                    feedListItemLoader = feedItemLoaderManager.getFeedListItemLoader(feedConfig),
                    feedCpsListItemLoader = feedItemLoaderManager.getFeedCpsListItemLoader(feedConfig),
                    feedRemoteConfig = feedRemoteConfig,
                    claimBaseRewardUseCase = baseRewardUseCase,
                    userProfile = authManager.userProfile,
                    pointManager = pointManager,
                    totalRewardUseCase = totalRewardUseCase,
                    feedInterstitialAdLoader = FeedInterstitialAdLoader,
                    privacyPolicyUseCase = privacyPolicyUseCase,
                ) as T
            }

            modelClass.isAssignableFrom(FeedAdViewModel::class.java) -> {
                // The SDK loader and the banner provider loader are created fresh, each with its
                // own new factory, for every FeedAdViewModel rather than shared.
                FeedAdViewModel(
                    context = context,
                    feedConfig = feedConfig,
                    privacyPolicyUseCase = privacyPolicyUseCase,
                    sdkLoader = FeedSdkAdsLoader(SdkRendererFactory(context)),
                    bannerProviderLoader = FeedBannerProviderLoader(SdkBannerProviderFactory()),
                    feedListItemLoader = feedItemLoaderManager.getFeedListItemLoader(feedConfig),
                    totalRewardUseCase = totalRewardUseCase,
                    feedRemoteConfig = feedRemoteConfig,
                ) as T
            }

            modelClass.isAssignableFrom(FeedCpsViewModel::class.java) -> {
                // The CPS model takes no FeedRemoteConfig and uses only the CPS list loader.
                FeedCpsViewModel(
                    context = context,
                    feedConfig = feedConfig,
                    fetchCpsCategoryUseCase = fetchCpsCategoryUseCase,
                    privacyPolicyUseCase = privacyPolicyUseCase,
                    cpsListItemLoader = feedItemLoaderManager.getFeedCpsListItemLoader(feedConfig),
                    totalRewardUseCase = totalRewardUseCase,
                ) as T
            }

            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
