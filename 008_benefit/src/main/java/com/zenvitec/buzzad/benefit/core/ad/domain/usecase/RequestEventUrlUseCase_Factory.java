/*
 * Dagger factory for RequestEventUrlUseCase. It holds an EventUrlRepository provider, and on each
 * get() it resolves that provider and builds a fresh use case through newInstance.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.usecase;

import com.zenvitec.buzzad.benefit.core.ad.domain.repository.EventUrlRepository;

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
public final class RequestEventUrlUseCase_Factory implements Factory<RequestEventUrlUseCase> {
  private final Provider<EventUrlRepository> eventUrlRepositoryProvider;

  public RequestEventUrlUseCase_Factory(Provider<EventUrlRepository> eventUrlRepositoryProvider) {
    this.eventUrlRepositoryProvider = eventUrlRepositoryProvider;
  }

  @Override
  public RequestEventUrlUseCase get() {
    // Nothing is cached here, so two calls give two distinct use case objects that may share one
    // repository, depending on the provider.
    return newInstance(eventUrlRepositoryProvider.get());
  }

  public static RequestEventUrlUseCase_Factory create(
      Provider<EventUrlRepository> eventUrlRepositoryProvider) {
    return new RequestEventUrlUseCase_Factory(eventUrlRepositoryProvider);
  }

  // Builds the use case from a repository the caller already has, skipping the provider.
  public static RequestEventUrlUseCase newInstance(EventUrlRepository eventUrlRepository) {
    return new RequestEventUrlUseCase(eventUrlRepository);
  }
}
