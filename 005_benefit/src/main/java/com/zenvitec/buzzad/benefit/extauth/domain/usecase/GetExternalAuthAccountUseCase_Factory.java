/*
 * Supplies the account use case. Each get pulls a repository from the stored provider and builds a
 * fresh use case, so injections share a repository only if the provider does. create always makes
 * a new factory, and newInstance skips the provider when a repository is already at hand.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase;

import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetExternalAuthAccountUseCase_Factory implements Factory<GetExternalAuthAccountUseCase> {
  private final Provider<ExternalAuthAccountRepository> repositoryProvider;

  public GetExternalAuthAccountUseCase_Factory(Provider<ExternalAuthAccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetExternalAuthAccountUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetExternalAuthAccountUseCase_Factory create(Provider<ExternalAuthAccountRepository> repositoryProvider) {
    return new GetExternalAuthAccountUseCase_Factory(repositoryProvider);
  }

  public static GetExternalAuthAccountUseCase newInstance(ExternalAuthAccountRepository repository) {
    return new GetExternalAuthAccountUseCase(repository);
  }
}
