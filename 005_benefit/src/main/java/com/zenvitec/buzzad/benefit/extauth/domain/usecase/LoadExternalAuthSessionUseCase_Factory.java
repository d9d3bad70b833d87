/*
 * Builds LoadExternalAuthSessionUseCase for Dagger: the factory holds a provider of the session
 * repository, and each get() takes a repository from it and passes it to newInstance.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase;

import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthSessionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadExternalAuthSessionUseCase_Factory implements Factory<LoadExternalAuthSessionUseCase> {
  private final Provider<ExternalAuthSessionRepository> repositoryProvider;

  public LoadExternalAuthSessionUseCase_Factory(Provider<ExternalAuthSessionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoadExternalAuthSessionUseCase get() {
    // Nothing is kept here, so every get() makes a new use case; whether the repository behind it
    // is shared depends on the provider.
    return newInstance(repositoryProvider.get());
  }

  public static LoadExternalAuthSessionUseCase_Factory create(Provider<ExternalAuthSessionRepository> repositoryProvider) {
    return new LoadExternalAuthSessionUseCase_Factory(repositoryProvider);
  }

  /**
   * Builds the use case straight from a repository, without a provider in between.
   */
  public static LoadExternalAuthSessionUseCase newInstance(ExternalAuthSessionRepository repository) {
    return new LoadExternalAuthSessionUseCase(repository);
  }
}
