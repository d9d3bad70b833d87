/*
 * Supplies NativeToFeedOverlayUseCase objects through Dagger's Factory interface by holding one
 * Provider per constructor argument. Each get() pulls the repository, time service and feed unit
 * id and passes them to newInstance, which calls the constructor. create only wraps the three
 * providers in a new factory, so each call to it yields a separate factory.
 */
package com.zenvitec.buzzad.benefit.presentation.overlay.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class NativeToFeedOverlayUseCase_Factory implements Factory<NativeToFeedOverlayUseCase> {
  private final Provider<NativeToFeedOverlayRepository> repositoryProvider;

  private final Provider<TimeService> timeServiceProvider;

  private final Provider<String> feedUnitIdProvider;

  public NativeToFeedOverlayUseCase_Factory(
      Provider<NativeToFeedOverlayRepository> nativeToFeedOverlayRepositoryProvider,
      Provider<TimeService> timeServiceProvider, Provider<String> feedUnitIdProvider) {
    this.repositoryProvider = nativeToFeedOverlayRepositoryProvider;
    this.timeServiceProvider = timeServiceProvider;
    this.feedUnitIdProvider = feedUnitIdProvider;
  }

  @Override
  public NativeToFeedOverlayUseCase get() {
    // Every call asks each provider again, so whether use cases share a repository or time service
    // depends on how those providers scope their values.
    return newInstance(repositoryProvider.get(), timeServiceProvider.get(), feedUnitIdProvider.get());
  }

  public static NativeToFeedOverlayUseCase_Factory create(
      Provider<NativeToFeedOverlayRepository> nativeToFeedOverlayRepositoryProvider,
      Provider<TimeService> timeServiceProvider, Provider<String> feedUnitIdProvider) {
    return new NativeToFeedOverlayUseCase_Factory(nativeToFeedOverlayRepositoryProvider, timeServiceProvider, feedUnitIdProvider);
  }

  public static NativeToFeedOverlayUseCase newInstance(NativeToFeedOverlayRepository repository,
      TimeService timeService, String feedUnitId) {
    return new NativeToFeedOverlayUseCase(repository, timeService, feedUnitId);
  }
}
