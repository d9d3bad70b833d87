/*
 * Produces a GetExternalProfileUseCase for Dagger from an ExternalProfileRepository. get()
 * resolves the repository from its provider and passes it to newInstance, which calls the use case
 * constructor, so each call returns a separate use case. newInstance also serves callers that
 * already hold a repository.
 */
package com.zenvitec.buzzad.benefit.externalprofile.domain.usecase;

import com.zenvitec.buzzad.benefit.externalprofile.domain.repository.ExternalProfileRepository;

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
    "rawtypes"
})
public final class GetExternalProfileUseCase_Factory implements Factory<GetExternalProfileUseCase> {
  private final Provider<ExternalProfileRepository> repositoryProvider;

  // The repository provider is stored unresolved, so building the factory never touches the
  // repository.
  public GetExternalProfileUseCase_Factory(Provider<ExternalProfileRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetExternalProfileUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetExternalProfileUseCase_Factory create(
      Provider<ExternalProfileRepository> repositoryProvider) {
    return new GetExternalProfileUseCase_Factory(repositoryProvider);
  }

  public static GetExternalProfileUseCase newInstance(ExternalProfileRepository repository) {
    return new GetExternalProfileUseCase(repository);
  }
}
