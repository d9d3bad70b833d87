/*
 * Creates PedometerViewModel instances in two steps. The constructor receives the pedometer
 * config, the event tracker and a pop unit id string. pedometerStateUseCase is then assigned
 * through PedometerViewModel_MembersInjector's static setter. The use case is therefore still
 * unset during construction. Each get() queries all four providers again and returns a new view
 * model.
 */
package com.zenvitec.buzzad.benefit.pop.pedometer;

import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PedometerViewModel_Factory implements Factory<PedometerViewModel> {
  private final Provider<PedometerConfig> pedometerConfigProvider;

  private final Provider<PopEventTracker> popEventTrackerProvider;

  // Only the bare String type identifies this dependency, so the component's binding alone decides
  // which id is supplied.
  private final Provider<String> popUnitIdProvider;

  private final Provider<PedometerStateUseCase> pedometerStateUseCaseProvider;

  public PedometerViewModel_Factory(Provider<PedometerConfig> pedometerConfigProvider,
      Provider<PopEventTracker> popEventTrackerProvider, Provider<String> popUnitIdProvider,
      Provider<PedometerStateUseCase> pedometerStateUseCaseProvider) {
    this.pedometerConfigProvider = pedometerConfigProvider;
    this.popEventTrackerProvider = popEventTrackerProvider;
    this.popUnitIdProvider = popUnitIdProvider;
    this.pedometerStateUseCaseProvider = pedometerStateUseCaseProvider;
  }

  @Override
  public PedometerViewModel get() {
    // The three constructor arguments are resolved left to right. If one throws, no view model is
    // created.
    PedometerViewModel instance = newInstance(pedometerConfigProvider.get(), popEventTrackerProvider.get(), popUnitIdProvider.get());
    // The use case is injected only after the constructor has returned. Omitting this call would
    // leave pedometerStateUseCase unset on the returned instance.
    PedometerViewModel_MembersInjector.injectPedometerStateUseCase(instance, pedometerStateUseCaseProvider.get());
    return instance;
  }

  public static PedometerViewModel_Factory create(
      Provider<PedometerConfig> pedometerConfigProvider,
      Provider<PopEventTracker> popEventTrackerProvider, Provider<String> popUnitIdProvider,
      Provider<PedometerStateUseCase> pedometerStateUseCaseProvider) {
    return new PedometerViewModel_Factory(pedometerConfigProvider, popEventTrackerProvider, popUnitIdProvider, pedometerStateUseCaseProvider);
  }

  // newInstance skips the use case injection. Direct callers must follow it with
  // injectPedometerStateUseCase.
  public static PedometerViewModel newInstance(PedometerConfig pedometerConfig,
      PopEventTracker popEventTracker, String popUnitId) {
    return new PedometerViewModel(pedometerConfig, popEventTracker, popUnitId);
  }
}
