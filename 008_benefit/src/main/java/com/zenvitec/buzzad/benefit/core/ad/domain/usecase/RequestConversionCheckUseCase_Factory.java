/*
 * Dagger factory for RequestConversionCheckUseCase, which needs only a RewardRepository. The
 * factory keeps that provider, and each get() resolves it and passes the repository to
 * newInstance, which calls the constructor.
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
public final class RequestConversionCheckUseCase_Factory implements Factory<RequestConversionCheckUseCase> {
  private final Provider<RewardRepository> rewardRepositoryProvider;

  public RequestConversionCheckUseCase_Factory(
      Provider<RewardRepository> rewardRepositoryProvider) {
    this.rewardRepositoryProvider = rewardRepositoryProvider;
  }

  @Override
  public RequestConversionCheckUseCase get() {
    // A new use case is built on every call. The repository it receives is whatever the provider
    // returns at that moment.
    return newInstance(rewardRepositoryProvider.get());
  }

  // Stores the provider without resolving it, so the repository is first requested when get()
  // runs.
  public static RequestConversionCheckUseCase_Factory create(
      Provider<RewardRepository> rewardRepositoryProvider) {
    return new RequestConversionCheckUseCase_Factory(rewardRepositoryProvider);
  }

  public static RequestConversionCheckUseCase newInstance(RewardRepository rewardRepository) {
    return new RequestConversionCheckUseCase(rewardRepository);
  }
}
