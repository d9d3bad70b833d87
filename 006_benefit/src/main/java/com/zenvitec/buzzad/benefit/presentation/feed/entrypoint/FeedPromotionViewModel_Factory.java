/*
 * Builds a FeedPromotionViewModel for Dagger from a FeedConfig, an AuthManager and a
 * BaseRewardUseCase. The providers stored at construction are resolved on every get and handed to
 * newInstance, which calls the view model constructor. Each get therefore yields a separate view
 * model object.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.entrypoint;

import com.zenvitec.buzzad.benefit.core.auth.AuthManager;
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FeedPromotionViewModel_Factory implements Factory<FeedPromotionViewModel> {
  private final Provider<FeedConfig> feedConfigProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<BaseRewardUseCase> baseRewardUseCaseProvider;

  public FeedPromotionViewModel_Factory(Provider<FeedConfig> feedConfigProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<BaseRewardUseCase> baseRewardUseCaseProvider) {
    this.feedConfigProvider = feedConfigProvider;
    this.authManagerProvider = authManagerProvider;
    this.baseRewardUseCaseProvider = baseRewardUseCaseProvider;
  }

  @Override
  public FeedPromotionViewModel get() {
    // This factory does not keep or reuse a view model; every call constructs a new one from
    // freshly resolved dependencies.
    return newInstance(feedConfigProvider.get(), authManagerProvider.get(), baseRewardUseCaseProvider.get());
  }

  public static FeedPromotionViewModel_Factory create(Provider<FeedConfig> feedConfigProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<BaseRewardUseCase> baseRewardUseCaseProvider) {
    return new FeedPromotionViewModel_Factory(feedConfigProvider, authManagerProvider, baseRewardUseCaseProvider);
  }

  /**
   * The arguments are not checked for null; whatever the providers return goes to the constructor
   * as is.
   */
  public static FeedPromotionViewModel newInstance(FeedConfig feedConfig, AuthManager authManager,
      BaseRewardUseCase baseRewardUseCase) {
    return new FeedPromotionViewModel(feedConfig, authManager, baseRewardUseCase);
  }
}
