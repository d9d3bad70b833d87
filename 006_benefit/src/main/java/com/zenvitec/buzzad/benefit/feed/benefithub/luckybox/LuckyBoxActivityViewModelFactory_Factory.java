/*
 * Supplies LuckyBoxActivityViewModelFactory objects built from a lucky box service, a feed remote
 * config service and a total reward use case. The three providers are stored at construction and
 * read only inside get(), which hands their values to newInstance in the order of the factory's
 * constructor parameters. newInstance lets callers that already hold the three dependencies build
 * the factory without any providers.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox;

import com.zenvitec.buzzad.benefit.base.internal.luckybox.presentation.LuckyBoxService;
import com.zenvitec.buzzad.benefit.feed.benefithub.usecase.RemoteRetrieveTotalRewardUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedRemoteConfigService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LuckyBoxActivityViewModelFactory_Factory implements Factory<LuckyBoxActivityViewModelFactory> {
  private final Provider<LuckyBoxService> luckyBoxServiceProvider;

  private final Provider<FeedRemoteConfigService> feedRemoteConfigServiceProvider;

  private final Provider<RemoteRetrieveTotalRewardUseCase> remoteRetrieveTotalRewardUseCaseProvider;

  public LuckyBoxActivityViewModelFactory_Factory(
      Provider<LuckyBoxService> luckyBoxServiceProvider,
      Provider<FeedRemoteConfigService> feedRemoteConfigServiceProvider,
      Provider<RemoteRetrieveTotalRewardUseCase> remoteRetrieveTotalRewardUseCaseProvider) {
    this.luckyBoxServiceProvider = luckyBoxServiceProvider;
    this.feedRemoteConfigServiceProvider = feedRemoteConfigServiceProvider;
    this.remoteRetrieveTotalRewardUseCaseProvider = remoteRetrieveTotalRewardUseCaseProvider;
  }

  @Override
  public LuckyBoxActivityViewModelFactory get() {
    // Each call asks every provider once. A provider that creates fresh objects therefore gives a
    // fresh service, config service and use case to each view model factory built here.
    return newInstance(luckyBoxServiceProvider.get(), feedRemoteConfigServiceProvider.get(), remoteRetrieveTotalRewardUseCaseProvider.get());
  }

  // Static entry point used instead of the constructor. It adds no caching, so calling it twice
  // yields two independent factories over the same providers.
  public static LuckyBoxActivityViewModelFactory_Factory create(
      Provider<LuckyBoxService> luckyBoxServiceProvider,
      Provider<FeedRemoteConfigService> feedRemoteConfigServiceProvider,
      Provider<RemoteRetrieveTotalRewardUseCase> remoteRetrieveTotalRewardUseCaseProvider) {
    return new LuckyBoxActivityViewModelFactory_Factory(luckyBoxServiceProvider, feedRemoteConfigServiceProvider, remoteRetrieveTotalRewardUseCaseProvider);
  }

  public static LuckyBoxActivityViewModelFactory newInstance(LuckyBoxService luckyBoxService,
      FeedRemoteConfigService feedRemoteConfigService,
      RemoteRetrieveTotalRewardUseCase remoteRetrieveTotalRewardUseCase) {
    return new LuckyBoxActivityViewModelFactory(luckyBoxService, feedRemoteConfigService, remoteRetrieveTotalRewardUseCase);
  }
}
