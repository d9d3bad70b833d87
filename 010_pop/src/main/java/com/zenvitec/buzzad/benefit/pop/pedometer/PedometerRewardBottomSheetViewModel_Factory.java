/*
 * Supplies PedometerRewardBottomSheetViewModel instances for Dagger. Each get() takes a
 * PedometerConfig from the stored provider and constructs a new view model with it. No field
 * injection follows construction.
 */
package com.zenvitec.buzzad.benefit.pop.pedometer;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PedometerRewardBottomSheetViewModel_Factory implements Factory<PedometerRewardBottomSheetViewModel> {
  private final Provider<PedometerConfig> pedometerConfigProvider;

  public PedometerRewardBottomSheetViewModel_Factory(
      Provider<PedometerConfig> pedometerConfigProvider) {
    this.pedometerConfigProvider = pedometerConfigProvider;
  }

  @Override
  public PedometerRewardBottomSheetViewModel get() {
    return newInstance(pedometerConfigProvider.get());
  }

  public static PedometerRewardBottomSheetViewModel_Factory create(
      Provider<PedometerConfig> pedometerConfigProvider) {
    return new PedometerRewardBottomSheetViewModel_Factory(pedometerConfigProvider);
  }

  // This is the plain constructor call used by get(). Callers with a PedometerConfig already
  // resolved can use it directly.
  public static PedometerRewardBottomSheetViewModel newInstance(
      PedometerConfig pedometerConfig) {
    return new PedometerRewardBottomSheetViewModel(pedometerConfig);
  }
}
