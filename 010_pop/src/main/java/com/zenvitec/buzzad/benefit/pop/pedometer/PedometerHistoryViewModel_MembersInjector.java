/*
 * Assigns pedometerStateUseCase on a PedometerHistoryViewModel that already exists. The view
 * model's factory calls the static setter right after construction. injectMembers performs the
 * same assignment using this injector's own provider, resolved anew on each call.
 */
package com.zenvitec.buzzad.benefit.pop.pedometer;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PedometerHistoryViewModel_MembersInjector implements MembersInjector<PedometerHistoryViewModel> {
  private final Provider<PedometerStateUseCase> pedometerStateUseCaseProvider;

  public PedometerHistoryViewModel_MembersInjector(
      Provider<PedometerStateUseCase> pedometerStateUseCaseProvider) {
    this.pedometerStateUseCaseProvider = pedometerStateUseCaseProvider;
  }

  public static MembersInjector<PedometerHistoryViewModel> create(
      Provider<PedometerStateUseCase> pedometerStateUseCaseProvider) {
    return new PedometerHistoryViewModel_MembersInjector(pedometerStateUseCaseProvider);
  }

  @Override
  public void injectMembers(PedometerHistoryViewModel instance) {
    injectPedometerStateUseCase(instance, pedometerStateUseCaseProvider.get());
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.pop.pedometer.PedometerHistoryViewModel.pedometerStateUseCase")
  public static void injectPedometerStateUseCase(PedometerHistoryViewModel instance,
      PedometerStateUseCase pedometerStateUseCase) {
    // The field is written directly, so PedometerHistoryViewModel must keep pedometerStateUseCase
    // non-private and in this package.
    instance.pedometerStateUseCase = pedometerStateUseCase;
  }
}
