/*
 * Builds RemoteRetrieveTotalRewardUseCase objects that need only a FeedConfig. get() reads the
 * single provider and passes its value to newInstance, which calls the constructor. create wraps a
 * provider without reading it, so the FeedConfig is resolved at each get() call.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.usecase;

import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;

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
public final class RemoteRetrieveTotalRewardUseCase_Factory implements Factory<RemoteRetrieveTotalRewardUseCase> {
  private final Provider<FeedConfig> feedConfigProvider;

  public RemoteRetrieveTotalRewardUseCase_Factory(Provider<FeedConfig> feedConfigProvider) {
    this.feedConfigProvider = feedConfigProvider;
  }

  @Override
  public RemoteRetrieveTotalRewardUseCase get() {
    // No result is cached, so each call returns a separate use case.
    return newInstance(feedConfigProvider.get());
  }

  public static RemoteRetrieveTotalRewardUseCase_Factory create(
      Provider<FeedConfig> feedConfigProvider) {
    return new RemoteRetrieveTotalRewardUseCase_Factory(feedConfigProvider);
  }

  public static RemoteRetrieveTotalRewardUseCase newInstance(FeedConfig feedConfig) {
    return new RemoteRetrieveTotalRewardUseCase(feedConfig);
  }
}
