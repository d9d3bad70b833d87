/*
 * Constructs a CustomPreviewMessageUseCase from a unit id string and a
 * CustomPreviewMessageRepository. get() resolves both from their providers and calls newInstance,
 * which invokes the use case's constructor directly. Unlike the module factories there is no null
 * check on the result, since a constructor cannot return null.
 */
package com.zenvitec.buzzad.benefit.pop.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomPreviewMessageUseCase_Factory implements Factory<CustomPreviewMessageUseCase> {
  private final Provider<String> unitIdProvider;

  private final Provider<CustomPreviewMessageRepository> repositoryProvider;

  public CustomPreviewMessageUseCase_Factory(Provider<String> unitIdProvider,
      Provider<CustomPreviewMessageRepository> repositoryProvider) {
    this.unitIdProvider = unitIdProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CustomPreviewMessageUseCase get() {
    // The unit id is resolved before the repository, matching the constructor's parameter order.
    return newInstance(unitIdProvider.get(), repositoryProvider.get());
  }

  public static CustomPreviewMessageUseCase_Factory create(Provider<String> unitIdProvider,
      Provider<CustomPreviewMessageRepository> repositoryProvider) {
    return new CustomPreviewMessageUseCase_Factory(unitIdProvider, repositoryProvider);
  }

  public static CustomPreviewMessageUseCase newInstance(String unitId,
      CustomPreviewMessageRepository repository) {
    return new CustomPreviewMessageUseCase(unitId, repository);
  }
}
