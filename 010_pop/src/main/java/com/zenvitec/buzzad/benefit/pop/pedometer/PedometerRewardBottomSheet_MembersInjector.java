/*
 * Sets viewModelFactory and pedometerConfig on an existing PedometerRewardBottomSheet. The values
 * come from providers captured when the injector is built. injectMembers resolves each provider
 * once per call and passes the result to a public static setter. Those setters can also be called
 * one at a time with values resolved elsewhere.
 */
package com.zenvitec.buzzad.benefit.pop.pedometer;

import com.zenvitec.dagger.base.ViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PedometerRewardBottomSheet_MembersInjector implements MembersInjector<PedometerRewardBottomSheet> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<PedometerConfig> pedometerConfigProvider;

  // Only the providers are kept, so nothing is resolved until injectMembers runs.
  public PedometerRewardBottomSheet_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<PedometerConfig> pedometerConfigProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.pedometerConfigProvider = pedometerConfigProvider;
  }

  public static MembersInjector<PedometerRewardBottomSheet> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<PedometerConfig> pedometerConfigProvider) {
    return new PedometerRewardBottomSheet_MembersInjector(viewModelFactoryProvider, pedometerConfigProvider);
  }

  @Override
  public void injectMembers(PedometerRewardBottomSheet instance) {
    // The factory is injected before the config. If the config provider throws, viewModelFactory
    // is already set while pedometerConfig keeps its earlier value.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPedometerConfig(instance, pedometerConfigProvider.get());
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.pop.pedometer.PedometerRewardBottomSheet.viewModelFactory")
  public static void injectViewModelFactory(PedometerRewardBottomSheet instance,
      ViewModelFactory viewModelFactory) {
    // Direct assignment needs the sheet's viewModelFactory field to be non-private and reachable
    // from this package.
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.pop.pedometer.PedometerRewardBottomSheet.pedometerConfig")
  public static void injectPedometerConfig(PedometerRewardBottomSheet instance,
      PedometerConfig pedometerConfig) {
    // This sets only pedometerConfig, leaving viewModelFactory as it was.
    instance.pedometerConfig = pedometerConfig;
  }
}
