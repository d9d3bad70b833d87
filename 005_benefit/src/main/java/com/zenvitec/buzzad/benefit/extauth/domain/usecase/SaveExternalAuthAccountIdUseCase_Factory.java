/*
 * Builds SaveExternalAuthAccountIdUseCase for Dagger: the factory keeps a provider of the
 * account-id repository, and each get() takes a repository from it and hands it to newInstance.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase;

import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAccountIdRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveExternalAuthAccountIdUseCase_Factory implements Factory<SaveExternalAuthAccountIdUseCase> {
  private final Provider<ExternalAuthAccountIdRepository> repositoryProvider;

  public SaveExternalAuthAccountIdUseCase_Factory(Provider<ExternalAuthAccountIdRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SaveExternalAuthAccountIdUseCase get() {
    // Nothing is cached here, so each get() returns a new use case; whether the repository behind
    // it is shared depends on the provider.
    return newInstance(repositoryProvider.get());
  }

  public static SaveExternalAuthAccountIdUseCase_Factory create(Provider<ExternalAuthAccountIdRepository> repositoryProvider) {
    return new SaveExternalAuthAccountIdUseCase_Factory(repositoryProvider);
  }

  /**
   * Builds the use case straight from a repository, with no provider involved.
   */
  public static SaveExternalAuthAccountIdUseCase newInstance(ExternalAuthAccountIdRepository repository) {
    return new SaveExternalAuthAccountIdUseCase(repository);
  }
}
