/*
 * Supplies a TotalRewardUseCase built from a FeedConfig and a FeedItemLoaderManager. An instance
 * comes from create or the constructor and keeps only the two providers. Each get call resolves
 * both providers afresh and routes them through the static method to
 * FeedModule.Companion.providesTotalRewardUseCase, which must not return null.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.di;

import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedItemLoaderManager;
import com.zenvitec.buzzad.benefit.presentation.feed.domain.TotalRewardUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class FeedModule_Companion_ProvidesTotalRewardUseCaseFactory implements Factory<TotalRewardUseCase> {
  private final Provider<FeedConfig> feedConfigProvider;

  private final Provider<FeedItemLoaderManager> feedItemLoaderManagerProvider;

  public FeedModule_Companion_ProvidesTotalRewardUseCaseFactory(
      Provider<FeedConfig> feedConfigProvider,
      Provider<FeedItemLoaderManager> feedItemLoaderManagerProvider) {
    this.feedConfigProvider = feedConfigProvider;
    this.feedItemLoaderManagerProvider = feedItemLoaderManagerProvider;
  }

  @Override
  public TotalRewardUseCase get() {
    // Java evaluates arguments left to right, so the config provider is resolved before the loader
    // manager. If either provider throws, the module method is not called.
    return providesTotalRewardUseCase(feedConfigProvider.get(), feedItemLoaderManagerProvider.get());
  }

  public static FeedModule_Companion_ProvidesTotalRewardUseCaseFactory create(
      Provider<FeedConfig> feedConfigProvider,
      Provider<FeedItemLoaderManager> feedItemLoaderManagerProvider) {
    return new FeedModule_Companion_ProvidesTotalRewardUseCaseFactory(feedConfigProvider, feedItemLoaderManagerProvider);
  }

  public static TotalRewardUseCase providesTotalRewardUseCase(FeedConfig feedConfig,
      FeedItemLoaderManager feedItemLoaderManager) {
    // A null use case from the module method becomes a NullPointerException here rather than a
    // null injected into the feed code.
    return Preconditions.checkNotNullFromProvides(FeedModule.Companion.providesTotalRewardUseCase(feedConfig, feedItemLoaderManager));
  }
}
