/*
 * Builds a LocalComputeTotalRewardUseCase for Dagger from a FeedConfig and a
 * FeedItemLoaderManager. The constructor, or create, stores the two providers. Each get asks both
 * providers for a value, feed config first, and passes them to the static provides method. That
 * method calls FeedModule.Companion and rejects a null result.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.di;

import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedItemLoaderManager;
import com.zenvitec.buzzad.benefit.presentation.feed.domain.LocalComputeTotalRewardUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FeedModule_Companion_ProvidesLocalComputeTotalRewardUseCaseFactory implements Factory<LocalComputeTotalRewardUseCase> {
  private final Provider<FeedConfig> feedConfigProvider;

  private final Provider<FeedItemLoaderManager> feedItemLoaderManagerProvider;

  public FeedModule_Companion_ProvidesLocalComputeTotalRewardUseCaseFactory(
      Provider<FeedConfig> feedConfigProvider,
      Provider<FeedItemLoaderManager> feedItemLoaderManagerProvider) {
    this.feedConfigProvider = feedConfigProvider;
    this.feedItemLoaderManagerProvider = feedItemLoaderManagerProvider;
  }

  @Override
  public LocalComputeTotalRewardUseCase get() {
    // The providers are queried on every get, so whether instances are shared depends on their own
    // bindings; this factory keeps no instance itself.
    return providesLocalComputeTotalRewardUseCase(feedConfigProvider.get(), feedItemLoaderManagerProvider.get());
  }

  public static FeedModule_Companion_ProvidesLocalComputeTotalRewardUseCaseFactory create(
      Provider<FeedConfig> feedConfigProvider,
      Provider<FeedItemLoaderManager> feedItemLoaderManagerProvider) {
    return new FeedModule_Companion_ProvidesLocalComputeTotalRewardUseCaseFactory(feedConfigProvider, feedItemLoaderManagerProvider);
  }

  public static LocalComputeTotalRewardUseCase providesLocalComputeTotalRewardUseCase(
      FeedConfig feedConfig, FeedItemLoaderManager feedItemLoaderManager) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // callers never receive null from here.
    return Preconditions.checkNotNullFromProvides(FeedModule.Companion.providesLocalComputeTotalRewardUseCase(feedConfig, feedItemLoaderManager));
  }
}
