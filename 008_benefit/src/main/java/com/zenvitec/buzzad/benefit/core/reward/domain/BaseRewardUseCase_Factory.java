/*
 * Builds BaseRewardUseCase objects for Dagger from two providers: an app id string marked with the
 * AppId qualifier, and a BaseRewardRepository. get() reads a current value from each provider and
 * hands both to newInstance, so every call yields a new use case.
 */
package com.zenvitec.buzzad.benefit.core.reward.domain;

import com.zenvitec.buzzad.benefit.core.reward.domain.repository.BaseRewardRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.zenvitec.dagger.base.qualifier.AppId")
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "ProtoTypeFileNotInterface"
})
public final class BaseRewardUseCase_Factory implements Factory<BaseRewardUseCase> {
  private final Provider<String> appIdProvider;

  private final Provider<BaseRewardRepository> baseRewardRepositoryProvider;

  public BaseRewardUseCase_Factory(Provider<String> appIdProvider,
      Provider<BaseRewardRepository> baseRewardRepositoryProvider) {
    this.appIdProvider = appIdProvider;
    this.baseRewardRepositoryProvider = baseRewardRepositoryProvider;
  }

  @Override
  public BaseRewardUseCase get() {
    // Providers are read in constructor-argument order, app id first and repository second, and
    // nothing is cached between calls.
    return newInstance(appIdProvider.get(), baseRewardRepositoryProvider.get());
  }

  // Only stores the two providers; neither is read until get() runs.
  public static BaseRewardUseCase_Factory create(Provider<String> appIdProvider,
      Provider<BaseRewardRepository> baseRewardRepositoryProvider) {
    return new BaseRewardUseCase_Factory(appIdProvider, baseRewardRepositoryProvider);
  }

  public static BaseRewardUseCase newInstance(String appId,
      BaseRewardRepository baseRewardRepository) {
    return new BaseRewardUseCase(appId, baseRewardRepository);
  }
}
