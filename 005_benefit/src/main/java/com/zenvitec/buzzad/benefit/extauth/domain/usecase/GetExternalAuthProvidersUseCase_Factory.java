/*
 * Keeps only a provider of ExternalAuthProviderRepository and resolves it on every get, so the
 * repository binding's scope decides whether use cases share one repository. Each get returns a
 * new GetExternalAuthProvidersUseCase and create returns a new factory, while newInstance takes a
 * repository directly.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase;

import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthProviderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetExternalAuthProvidersUseCase_Factory implements Factory<GetExternalAuthProvidersUseCase> {
  private final Provider<ExternalAuthProviderRepository> repositoryProvider;

  public GetExternalAuthProvidersUseCase_Factory(Provider<ExternalAuthProviderRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetExternalAuthProvidersUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetExternalAuthProvidersUseCase_Factory create(Provider<ExternalAuthProviderRepository> repositoryProvider) {
    return new GetExternalAuthProvidersUseCase_Factory(repositoryProvider);
  }

  public static GetExternalAuthProvidersUseCase newInstance(ExternalAuthProviderRepository repository) {
    return new GetExternalAuthProvidersUseCase(repository);
  }
}
