/*
 * Creates a PedometerHistoryViewModel in two stages. First the constructor receives the pedometer
 * config, the event tracker and a pop unit id string. Then pedometerStateUseCase is assigned
 * afterwards through the members injector's static setter. Because of that order, the use case is
 * still unset while the constructor body runs. Every get() builds a new view model and queries all
 * four providers again.
 */
package com.zenvitec.buzzad.benefit.pop.pedometer;

import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PedometerHistoryViewModel_Factory implements Factory<PedometerHistoryViewModel> {
  private final Provider<PedometerConfig> pedometerConfigProvider;

  private final Provider<PopEventTracker> popEventTrackerProvider;

  // The type here is a bare String, so which id arrives is decided entirely by the component's
  // binding, not by this factory.
  private final Provider<String> popUnitIdProvider;

  private final Provider<PedometerStateUseCase> pedometerStateUseCaseProvider;

  public PedometerHistoryViewModel_Factory(Provider<PedometerConfig> pedometerConfigProvider,
      Provider<PopEventTracker> popEventTrackerProvider, Provider<String> popUnitIdProvider,
      Provider<PedometerStateUseCase> pedometerStateUseCaseProvider) {
    this.pedometerConfigProvider = pedometerConfigProvider;
    this.popEventTrackerProvider = popEventTrackerProvider;
    this.popUnitIdProvider = popUnitIdProvider;
    this.pedometerStateUseCaseProvider = pedometerStateUseCaseProvider;
  }

  @Override
  public PedometerHistoryViewModel get() {
    // The constructor arguments are resolved left to right before the view model exists. A failure
    // in any of them means no instance is created.
    PedometerHistoryViewModel instance = newInstance(pedometerConfigProvider.get(), popEventTrackerProvider.get(), popUnitIdProvider.get());
    // Field injection happens only after construction. If this step is skipped, the view model's
    // pedometerStateUseCase stays unset.
    PedometerHistoryViewModel_MembersInjector.injectPedometerStateUseCase(instance, pedometerStateUseCaseProvider.get());
    return instance;
  }

  public static PedometerHistoryViewModel_Factory create(
      Provider<PedometerConfig> pedometerConfigProvider,
      Provider<PopEventTracker> popEventTrackerProvider, Provider<String> popUnitIdProvider,
      Provider<PedometerStateUseCase> pedometerStateUseCaseProvider) {
    return new PedometerHistoryViewModel_Factory(pedometerConfigProvider, popEventTrackerProvider, popUnitIdProvider, pedometerStateUseCaseProvider);
  }

  // newInstance does not set pedometerStateUseCase. Code that creates the view model this way must
  // call PedometerHistoryViewModel_MembersInjector.injectPedometerStateUseCase itself.
  public static PedometerHistoryViewModel newInstance(PedometerConfig pedometerConfig,
      PopEventTracker popEventTracker, String popUnitId) {
    return new PedometerHistoryViewModel(pedometerConfig, popEventTracker, popUnitId);
  }
}
