/*
 * Dagger factory for RequestPriorityContentUseCase, backed by one PriorityContentRepository
 * provider. create stores the provider unresolved, and get() resolves it and passes the result to
 * newInstance, which invokes the constructor.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.usecase;

import com.zenvitec.buzzad.benefit.core.ad.domain.repository.PriorityContentRepository;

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
public final class RequestPriorityContentUseCase_Factory implements Factory<RequestPriorityContentUseCase> {
  private final Provider<PriorityContentRepository> priorityContentRepositoryProvider;

  public RequestPriorityContentUseCase_Factory(
      Provider<PriorityContentRepository> priorityContentRepositoryProvider) {
    this.priorityContentRepositoryProvider = priorityContentRepositoryProvider;
  }

  @Override
  public RequestPriorityContentUseCase get() {
    // Each call constructs a new use case. Whether the repository is the same object across calls
    // depends on the provider's own scope.
    return newInstance(priorityContentRepositoryProvider.get());
  }

  public static RequestPriorityContentUseCase_Factory create(
      Provider<PriorityContentRepository> priorityContentRepositoryProvider) {
    return new RequestPriorityContentUseCase_Factory(priorityContentRepositoryProvider);
  }

  // Direct construction path for callers that have already obtained a repository, bypassing the
  // provider route.
  public static RequestPriorityContentUseCase newInstance(
      PriorityContentRepository priorityContentRepository) {
    return new RequestPriorityContentUseCase(priorityContentRepository);
  }
}
