package com.zenvitec.buzzad.benefit.presentation.feed;

import android.content.Context;

import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.FetchCpsCategoryUseCase;
import com.zenvitec.buzzad.benefit.core.auth.AuthManager;
import com.zenvitec.buzzad.benefit.core.point.PointManager;
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.domain.TotalRewardUseCase;
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a FeedViewModelFactory from ten dependencies, each held as a provider. The constructor
 * and static create only store the providers. get resolves all ten in one call and forwards them
 * to newInstance, which calls the FeedViewModelFactory constructor with the same argument order.
 * Nothing is cached here, so every get returns a new factory object. Whether its dependencies are
 * shared between factories depends on the providers' own bindings.
 */
public final class FeedViewModelFactory_Factory implements Factory<FeedViewModelFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<FeedConfig> feedConfigProvider;

  private final Provider<AuthManager> authManagerProvider;

  /**
   * The field is named privacyPolicyUseCase after the constructor parameter, while its type is
   * PrivacyPolicyGrantUseCase.
   */
  private final Provider<PrivacyPolicyGrantUseCase> privacyPolicyUseCaseProvider;

  private final Provider<PointManager> pointManagerProvider;

  private final Provider<FetchCpsCategoryUseCase> fetchCpsCategoryUseCaseProvider;

  private final Provider<BaseRewardUseCase> baseRewardUseCaseProvider;

  private final Provider<FeedItemLoaderManager> feedItemLoaderManagerProvider;

  private final Provider<TotalRewardUseCase> totalRewardUseCaseProvider;

  private final Provider<FeedRemoteConfig> feedRemoteConfigProvider;

  /**
   * The parameter order must match create, newInstance and the FeedViewModelFactory constructor.
   * All ten parameter types are distinct, so a misplaced argument fails to compile instead of
   * wiring the wrong dependency.
   */
  public FeedViewModelFactory_Factory(Provider<Context> contextProvider,
      Provider<FeedConfig> feedConfigProvider, Provider<AuthManager> authManagerProvider,
      Provider<PrivacyPolicyGrantUseCase> privacyPolicyUseCaseProvider,
      Provider<PointManager> pointManagerProvider,
      Provider<FetchCpsCategoryUseCase> fetchCpsCategoryUseCaseProvider,
      Provider<BaseRewardUseCase> baseRewardUseCaseProvider,
      Provider<FeedItemLoaderManager> feedItemLoaderManagerProvider,
      Provider<TotalRewardUseCase> totalRewardUseCaseProvider,
      Provider<FeedRemoteConfig> feedRemoteConfigProvider) {
    this.contextProvider = contextProvider;
    this.feedConfigProvider = feedConfigProvider;
    this.authManagerProvider = authManagerProvider;
    this.privacyPolicyUseCaseProvider = privacyPolicyUseCaseProvider;
    this.pointManagerProvider = pointManagerProvider;
    this.fetchCpsCategoryUseCaseProvider = fetchCpsCategoryUseCaseProvider;
    this.baseRewardUseCaseProvider = baseRewardUseCaseProvider;
    this.feedItemLoaderManagerProvider = feedItemLoaderManagerProvider;
    this.totalRewardUseCaseProvider = totalRewardUseCaseProvider;
    this.feedRemoteConfigProvider = feedRemoteConfigProvider;
  }

  /**
   * Static alternative to the constructor with identical parameters. It returns the
   * factory-of-factories itself, not a view model factory.
   */
  public static FeedViewModelFactory_Factory create(Provider<Context> contextProvider,
      Provider<FeedConfig> feedConfigProvider, Provider<AuthManager> authManagerProvider,
      Provider<PrivacyPolicyGrantUseCase> privacyPolicyUseCaseProvider,
      Provider<PointManager> pointManagerProvider,
      Provider<FetchCpsCategoryUseCase> fetchCpsCategoryUseCaseProvider,
      Provider<BaseRewardUseCase> baseRewardUseCaseProvider,
      Provider<FeedItemLoaderManager> feedItemLoaderManagerProvider,
      Provider<TotalRewardUseCase> totalRewardUseCaseProvider,
      Provider<FeedRemoteConfig> feedRemoteConfigProvider) {
    return new FeedViewModelFactory_Factory(contextProvider, feedConfigProvider, authManagerProvider, privacyPolicyUseCaseProvider, pointManagerProvider, fetchCpsCategoryUseCaseProvider, baseRewardUseCaseProvider, feedItemLoaderManagerProvider, totalRewardUseCaseProvider, feedRemoteConfigProvider);
  }

  /**
   * Skips the providers entirely. A caller that already holds all ten values can build the view
   * model factory directly, with no lookups.
   */
  public static FeedViewModelFactory newInstance(Context context, FeedConfig feedConfig,
      AuthManager authManager, PrivacyPolicyGrantUseCase privacyPolicyUseCase,
      PointManager pointManager, FetchCpsCategoryUseCase fetchCpsCategoryUseCase,
      BaseRewardUseCase baseRewardUseCase, FeedItemLoaderManager feedItemLoaderManager,
      TotalRewardUseCase totalRewardUseCase, FeedRemoteConfig feedRemoteConfig) {
    return new FeedViewModelFactory(context, feedConfig, authManager, privacyPolicyUseCase, pointManager, fetchCpsCategoryUseCase, baseRewardUseCase, feedItemLoaderManager, totalRewardUseCase, feedRemoteConfig);
  }

  @Override
  public FeedViewModelFactory get() {
    // Resolves the providers left to right in parameter order. If any get() throws, no factory is
    // built and the exception reaches the caller of get. Providers earlier in the list will
    // already have been asked for their values.
    return newInstance(contextProvider.get(), feedConfigProvider.get(), authManagerProvider.get(), privacyPolicyUseCaseProvider.get(), pointManagerProvider.get(), fetchCpsCategoryUseCaseProvider.get(), baseRewardUseCaseProvider.get(), feedItemLoaderManagerProvider.get(), totalRewardUseCaseProvider.get(), feedRemoteConfigProvider.get());
  }
}
