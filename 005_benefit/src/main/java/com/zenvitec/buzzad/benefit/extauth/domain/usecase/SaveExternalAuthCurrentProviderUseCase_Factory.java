/*
 * Builds SaveExternalAuthCurrentProviderUseCase for Dagger: the factory keeps a provider of the
 * provider repository, and each get() takes a repository from it and hands it to newInstance.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase;

import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthProviderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveExternalAuthCurrentProviderUseCase_Factory implements Factory<SaveExternalAuthCurrentProviderUseCase> {
  private final Provider<ExternalAuthProviderRepository> repositoryProvider;

  public SaveExternalAuthCurrentProviderUseCase_Factory(Provider<ExternalAuthProviderRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SaveExternalAuthCurrentProviderUseCase get() {
    // No instance is kept between calls, so every get() makes a new use case; whether the
    // repository behind it is shared is up to the provider it was given.
    return newInstance(repositoryProvider.get());
  }

  public static SaveExternalAuthCurrentProviderUseCase_Factory create(Provider<ExternalAuthProviderRepository> repositoryProvider) {
    return new SaveExternalAuthCurrentProviderUseCase_Factory(repositoryProvider);
  }

  /**
   * Builds the use case directly from a repository, without a provider.
   */
  public static SaveExternalAuthCurrentProviderUseCase newInstance(ExternalAuthProviderRepository repository) {
    return new SaveExternalAuthCurrentProviderUseCase(repository);
  }
}
