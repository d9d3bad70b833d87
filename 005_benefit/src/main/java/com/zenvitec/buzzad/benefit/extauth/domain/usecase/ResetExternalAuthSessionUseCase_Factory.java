/*
 * Builds ResetExternalAuthSessionUseCase for Dagger: the factory keeps a provider of the session
 * repository, and each get() takes a repository from it and hands it to newInstance.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase;

import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthSessionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetExternalAuthSessionUseCase_Factory implements Factory<ResetExternalAuthSessionUseCase> {
  private final Provider<ExternalAuthSessionRepository> repositoryProvider;

  public ResetExternalAuthSessionUseCase_Factory(Provider<ExternalAuthSessionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ResetExternalAuthSessionUseCase get() {
    // No instance is kept, so every get() makes a new use case; whether the repository is shared
    // depends on the provider.
    return newInstance(repositoryProvider.get());
  }

  public static ResetExternalAuthSessionUseCase_Factory create(Provider<ExternalAuthSessionRepository> repositoryProvider) {
    return new ResetExternalAuthSessionUseCase_Factory(repositoryProvider);
  }

  /**
   * Builds the use case directly from a repository, without a provider.
   */
  public static ResetExternalAuthSessionUseCase newInstance(ExternalAuthSessionRepository repository) {
    return new ResetExternalAuthSessionUseCase(repository);
  }
}
