/*
 * Supplies FetchCpsCategoryUseCase objects to Dagger. The factory keeps a provider of
 * CpsCategoryRepository, and each get() pulls a repository from it and passes it to the
 * constructor through newInstance.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.usecase;

import com.zenvitec.buzzad.benefit.core.ad.domain.repository.CpsCategoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchCpsCategoryUseCase_Factory implements Factory<FetchCpsCategoryUseCase> {
  private final Provider<CpsCategoryRepository> repositoryProvider;

  public FetchCpsCategoryUseCase_Factory(Provider<CpsCategoryRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FetchCpsCategoryUseCase get() {
    // Nothing is cached here, so every call builds a new use case and asks the provider again.
    return newInstance(repositoryProvider.get());
  }

  public static FetchCpsCategoryUseCase_Factory create(
      Provider<CpsCategoryRepository> repositoryProvider) {
    return new FetchCpsCategoryUseCase_Factory(repositoryProvider);
  }

  /** Proxies {@link FetchCpsCategoryUseCase#FetchCpsCategoryUseCase(CpsCategoryRepository)}. */
  public static FetchCpsCategoryUseCase newInstance(
      CpsCategoryRepository repository) {
    return new FetchCpsCategoryUseCase(repository);
  }
}
