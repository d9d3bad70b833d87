/*
 * Supplies FetchVideoUseCase instances from a provider of the VideoRepository interface. create()
 * and the constructor store the provider. get() resolves it once per call, and newInstance()
 * builds a fresh use case around the repository.
 */
package com.zenvitec.buzzad.benefit.core.video.domain.usecase;

import com.zenvitec.buzzad.benefit.core.video.domain.repository.VideoRepository;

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
public final class FetchVideoUseCase_Factory implements Factory<FetchVideoUseCase> {
  private final Provider<VideoRepository> repositoryProvider;

  public FetchVideoUseCase_Factory(Provider<VideoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FetchVideoUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static FetchVideoUseCase_Factory create(Provider<VideoRepository> repositoryProvider) {
    return new FetchVideoUseCase_Factory(repositoryProvider);
  }

  // Direct construction path; the repository passed in is forwarded to the use case unchanged.
  public static FetchVideoUseCase newInstance(VideoRepository repository) {
    return new FetchVideoUseCase(repository);
  }
}
