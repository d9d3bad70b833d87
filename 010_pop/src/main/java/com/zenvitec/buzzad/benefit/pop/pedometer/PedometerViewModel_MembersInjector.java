/*
 * Assigns pedometerStateUseCase on an existing PedometerViewModel. The view model's factory calls
 * the static setter right after construction. injectMembers does the same for instances built
 * elsewhere, asking its provider for a use case on every call.
 */
package com.zenvitec.buzzad.benefit.pop.pedometer;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PedometerViewModel_MembersInjector implements MembersInjector<PedometerViewModel> {
  private final Provider<PedometerStateUseCase> pedometerStateUseCaseProvider;

  public PedometerViewModel_MembersInjector(
      Provider<PedometerStateUseCase> pedometerStateUseCaseProvider) {
    this.pedometerStateUseCaseProvider = pedometerStateUseCaseProvider;
  }

  public static MembersInjector<PedometerViewModel> create(
      Provider<PedometerStateUseCase> pedometerStateUseCaseProvider) {
    return new PedometerViewModel_MembersInjector(pedometerStateUseCaseProvider);
  }

  @Override
  public void injectMembers(PedometerViewModel instance) {
    injectPedometerStateUseCase(instance, pedometerStateUseCaseProvider.get());
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.pop.pedometer.PedometerViewModel.pedometerStateUseCase")
  public static void injectPedometerStateUseCase(PedometerViewModel instance,
      PedometerStateUseCase pedometerStateUseCase) {
    // The field is written directly, so PedometerViewModel must keep pedometerStateUseCase
    // non-private and in this package.
    instance.pedometerStateUseCase = pedometerStateUseCase;
  }
}
