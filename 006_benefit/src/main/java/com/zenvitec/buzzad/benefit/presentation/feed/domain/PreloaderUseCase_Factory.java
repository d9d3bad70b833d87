/*
 * Builds a PreloaderUseCase for Dagger from four dependencies: FeedConfig, PrivacyPolicyManager,
 * FeedRemoteConfigService and FeedItemLoaderManager. create or the constructor stores one provider
 * for each. get resolves all four and forwards them to newInstance, which calls the
 * PreloaderUseCase constructor directly. The result is a new use case on every get, with no module
 * method and no null check in between.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.domain;

import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedItemLoaderManager;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedRemoteConfigService;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PreloaderUseCase_Factory implements Factory<PreloaderUseCase> {
  /**
   * The four providers are kept in the order of the PreloaderUseCase constructor parameters, and
   * get and newInstance follow that same order.
   */
  private final Provider<FeedConfig> feedConfigProvider;

  private final Provider<PrivacyPolicyManager> privacyPolicyManagerProvider;

  private final Provider<FeedRemoteConfigService> feedRemoteConfigServiceProvider;

  private final Provider<FeedItemLoaderManager> feedItemLoaderManagerProvider;

  public PreloaderUseCase_Factory(Provider<FeedConfig> feedConfigProvider,
      Provider<PrivacyPolicyManager> privacyPolicyManagerProvider,
      Provider<FeedRemoteConfigService> feedRemoteConfigServiceProvider,
      Provider<FeedItemLoaderManager> feedItemLoaderManagerProvider) {
    this.feedConfigProvider = feedConfigProvider;
    this.privacyPolicyManagerProvider = privacyPolicyManagerProvider;
    this.feedRemoteConfigServiceProvider = feedRemoteConfigServiceProvider;
    this.feedItemLoaderManagerProvider = feedItemLoaderManagerProvider;
  }

  @Override
  public PreloaderUseCase get() {
    // Resolves the config, privacy policy manager, remote config service and loader manager in
    // that order on each call, so any provider with side effects runs in this sequence. A new
    // PreloaderUseCase results every time.
    return newInstance(feedConfigProvider.get(), privacyPolicyManagerProvider.get(), feedRemoteConfigServiceProvider.get(), feedItemLoaderManagerProvider.get());
  }

  public static PreloaderUseCase_Factory create(Provider<FeedConfig> feedConfigProvider,
      Provider<PrivacyPolicyManager> privacyPolicyManagerProvider,
      Provider<FeedRemoteConfigService> feedRemoteConfigServiceProvider,
      Provider<FeedItemLoaderManager> feedItemLoaderManagerProvider) {
    return new PreloaderUseCase_Factory(feedConfigProvider, privacyPolicyManagerProvider, feedRemoteConfigServiceProvider, feedItemLoaderManagerProvider);
  }

  /**
   * Static path for callers that already hold the four dependencies. The arguments go to the
   * constructor unchanged and unchecked.
   */
  public static PreloaderUseCase newInstance(FeedConfig feedConfig,
      PrivacyPolicyManager privacyPolicyManager, FeedRemoteConfigService feedRemoteConfigService,
      FeedItemLoaderManager feedItemLoaderManager) {
    return new PreloaderUseCase(feedConfig, privacyPolicyManager, feedRemoteConfigService, feedItemLoaderManager);
  }
}
