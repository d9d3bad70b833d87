/*
 * Dagger factory for RequestRewardUseCase with one RewardRepository provider. Each get() resolves
 * the provider and builds a new use case through newInstance.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.usecase;

import com.zenvitec.buzzad.benefit.core.ad.domain.repository.RewardRepository;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RequestRewardUseCase_Factory implements Factory<RequestRewardUseCase> {
  private final Provider<RewardRepository> rewardRepositoryProvider;

  public RequestRewardUseCase_Factory(Provider<RewardRepository> rewardRepositoryProvider) {
    this.rewardRepositoryProvider = rewardRepositoryProvider;
  }

  @Override
  public RequestRewardUseCase get() {
    // Builds a fresh use case per call. Repository sharing, if any, comes from the provider's
    // binding.
    return newInstance(rewardRepositoryProvider.get());
  }

  // Wraps the provider without calling it.
  public static RequestRewardUseCase_Factory create(
      Provider<RewardRepository> rewardRepositoryProvider) {
    return new RequestRewardUseCase_Factory(rewardRepositoryProvider);
  }

  public static RequestRewardUseCase newInstance(RewardRepository rewardRepository) {
    return new RequestRewardUseCase(rewardRepository);
  }
}
