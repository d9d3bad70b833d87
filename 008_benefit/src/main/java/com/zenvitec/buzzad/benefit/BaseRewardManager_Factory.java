/*
 * Supplies BaseRewardManager instances to Dagger by passing a BaseRewardUseCase and a
 * BuzzAdBenefitCore from its two providers into the manager's constructor. get keeps no instance
 * itself, so each call builds a new manager, and any sharing depends only on what the providers
 * return.
 */
package com.zenvitec.buzzad.benefit;

import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore;
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BaseRewardManager_Factory implements Factory<BaseRewardManager> {
  private final Provider<BaseRewardUseCase> baseRewardUseCaseProvider;

  private final Provider<BuzzAdBenefitCore> benefitCoreProvider;

  public BaseRewardManager_Factory(Provider<BaseRewardUseCase> baseRewardUseCaseProvider,
      Provider<BuzzAdBenefitCore> benefitCoreProvider) {
    this.baseRewardUseCaseProvider = baseRewardUseCaseProvider;
    this.benefitCoreProvider = benefitCoreProvider;
  }

  @Override
  public BaseRewardManager get() {
    // Resolves the use case before the core, then delegates to newInstance so both ways of
    // building a manager meet in one place.
    return newInstance(baseRewardUseCaseProvider.get(), benefitCoreProvider.get());
  }

  public static BaseRewardManager_Factory create(
      Provider<BaseRewardUseCase> baseRewardUseCaseProvider,
      Provider<BuzzAdBenefitCore> benefitCoreProvider) {
    return new BaseRewardManager_Factory(baseRewardUseCaseProvider, benefitCoreProvider);
  }

  /**
   * Builds a manager directly from dependencies that are already resolved, without going through
   * the providers.
   */
  public static BaseRewardManager newInstance(BaseRewardUseCase baseRewardUseCase,
      BuzzAdBenefitCore benefitCore) {
    return new BaseRewardManager(baseRewardUseCase, benefitCore);
  }
}
