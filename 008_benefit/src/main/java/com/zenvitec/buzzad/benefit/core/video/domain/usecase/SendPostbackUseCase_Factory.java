/*
 * Supplies SendPostbackUseCase instances from a provider of the VideoPostbackRepository interface.
 * Each get() asks the provider for a repository and passes it to newInstance(), which constructs a
 * new use case.
 */
package com.zenvitec.buzzad.benefit.core.video.domain.usecase;

import com.zenvitec.buzzad.benefit.core.video.domain.repository.VideoPostbackRepository;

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
public final class SendPostbackUseCase_Factory implements Factory<SendPostbackUseCase> {
  private final Provider<VideoPostbackRepository> repositoryProvider;

  public SendPostbackUseCase_Factory(Provider<VideoPostbackRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  // Two get() calls give two distinct use cases; whether they share a repository depends on how
  // the provider is scoped.
  @Override
  public SendPostbackUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static SendPostbackUseCase_Factory create(
      Provider<VideoPostbackRepository> repositoryProvider) {
    return new SendPostbackUseCase_Factory(repositoryProvider);
  }

  public static SendPostbackUseCase newInstance(VideoPostbackRepository repository) {
    return new SendPostbackUseCase(repository);
  }
}
