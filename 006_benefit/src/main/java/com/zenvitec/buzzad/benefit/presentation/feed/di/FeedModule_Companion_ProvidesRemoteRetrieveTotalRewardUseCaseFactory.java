/*
 * Builds a RemoteRetrieveTotalRewardUseCase for Dagger from the same two inputs as the local
 * total-reward factory, FeedConfig and FeedItemLoaderManager. The providers are held from
 * construction and resolved in argument order on every get. The results are passed to
 * FeedModule.Companion through the static provides method.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.di;

import com.zenvitec.buzzad.benefit.feed.benefithub.usecase.RemoteRetrieveTotalRewardUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedItemLoaderManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FeedModule_Companion_ProvidesRemoteRetrieveTotalRewardUseCaseFactory implements Factory<RemoteRetrieveTotalRewardUseCase> {
  private final Provider<FeedConfig> feedConfigProvider;

  private final Provider<FeedItemLoaderManager> feedItemLoaderManagerProvider;

  public FeedModule_Companion_ProvidesRemoteRetrieveTotalRewardUseCaseFactory(
      Provider<FeedConfig> feedConfigProvider,
      Provider<FeedItemLoaderManager> feedItemLoaderManagerProvider) {
    this.feedConfigProvider = feedConfigProvider;
    this.feedItemLoaderManagerProvider = feedItemLoaderManagerProvider;
  }

  @Override
  public RemoteRetrieveTotalRewardUseCase get() {
    // Nothing is cached here: two calls to get resolve the providers twice and call the module
    // method twice.
    return providesRemoteRetrieveTotalRewardUseCase(feedConfigProvider.get(), feedItemLoaderManagerProvider.get());
  }

  public static FeedModule_Companion_ProvidesRemoteRetrieveTotalRewardUseCaseFactory create(
      Provider<FeedConfig> feedConfigProvider,
      Provider<FeedItemLoaderManager> feedItemLoaderManagerProvider) {
    return new FeedModule_Companion_ProvidesRemoteRetrieveTotalRewardUseCaseFactory(feedConfigProvider, feedItemLoaderManagerProvider);
  }

  /**
   * Static, so a caller that already holds the two values can get the use case without creating a
   * factory. A null from the module ends in an exception rather than a null return.
   */
  public static RemoteRetrieveTotalRewardUseCase providesRemoteRetrieveTotalRewardUseCase(
      FeedConfig feedConfig, FeedItemLoaderManager feedItemLoaderManager) {
    return Preconditions.checkNotNullFromProvides(FeedModule.Companion.providesRemoteRetrieveTotalRewardUseCase(feedConfig, feedItemLoaderManager));
  }
}
