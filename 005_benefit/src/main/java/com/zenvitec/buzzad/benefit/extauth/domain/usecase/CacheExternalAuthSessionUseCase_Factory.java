/*
 * Builds the use case for the graph. Unlike the shared no-argument factories, create makes a new
 * factory around the repository provider. Every get asks that provider for a repository and wraps
 * it in a new use case, while newInstance builds one directly from a repository and skips the
 * provider.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase;

import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthSessionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheExternalAuthSessionUseCase_Factory implements Factory<CacheExternalAuthSessionUseCase> {
  private final Provider<ExternalAuthSessionRepository> repositoryProvider;

  public CacheExternalAuthSessionUseCase_Factory(Provider<ExternalAuthSessionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CacheExternalAuthSessionUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static CacheExternalAuthSessionUseCase_Factory create(Provider<ExternalAuthSessionRepository> repositoryProvider) {
    return new CacheExternalAuthSessionUseCase_Factory(repositoryProvider);
  }

  public static CacheExternalAuthSessionUseCase newInstance(ExternalAuthSessionRepository repository) {
    return new CacheExternalAuthSessionUseCase(repository);
  }
}
