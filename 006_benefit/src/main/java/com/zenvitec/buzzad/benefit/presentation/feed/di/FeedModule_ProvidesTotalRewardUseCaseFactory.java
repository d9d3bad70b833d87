/*
 * Supplies a TotalRewardUseCase built from two dependencies, a FeedConfig and a
 * FeedItemLoaderManager, which get() takes from their providers and passes to
 * FeedModule.providesTotalRewardUseCase. The static method lets the same module call be made with
 * ready values, and a null from the module is turned into a NullPointerException.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.di;

import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedItemLoaderManager;
import com.zenvitec.buzzad.benefit.presentation.feed.domain.TotalRewardUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedModule_ProvidesTotalRewardUseCaseFactory implements Factory<TotalRewardUseCase> {
  private final FeedModule feedModule;

  private final Provider<FeedConfig> feedConfigProvider;

  /**
   * Kept as a provider so the loader manager is resolved on each call rather than at wiring time.
   */
  private final Provider<FeedItemLoaderManager> feedItemLoaderManagerProvider;

  public FeedModule_ProvidesTotalRewardUseCaseFactory(FeedModule feedModule,
      Provider<FeedConfig> feedConfigProvider,
      Provider<FeedItemLoaderManager> feedItemLoaderManagerProvider) {
    this.feedModule = feedModule;
    this.feedConfigProvider = feedConfigProvider;
    this.feedItemLoaderManagerProvider = feedItemLoaderManagerProvider;
  }

  @Override
  public TotalRewardUseCase get() {
    // The config provider is asked first and the loader manager provider second, matching the
    // module method's parameter order of config then loader manager.
    return providesTotalRewardUseCase(feedModule, feedConfigProvider.get(), feedItemLoaderManagerProvider.get());
  }

  public static FeedModule_ProvidesTotalRewardUseCaseFactory create(FeedModule feedModule,
      Provider<FeedConfig> feedConfigProvider,
      Provider<FeedItemLoaderManager> feedItemLoaderManagerProvider) {
    return new FeedModule_ProvidesTotalRewardUseCaseFactory(feedModule, feedConfigProvider, feedItemLoaderManagerProvider);
  }

  public static TotalRewardUseCase providesTotalRewardUseCase(FeedModule instance,
      FeedConfig feedConfig, FeedItemLoaderManager feedItemLoaderManager) {
    return Preconditions.checkNotNull(instance.providesTotalRewardUseCase(feedConfig, feedItemLoaderManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
