/*
 * Performs the same three-field injection on an existing PedometerHistoryFragment:
 * viewModelFactory, pedometerConfig and popConfig. Providers are captured at construction and
 * resolved only when injectMembers runs. Each value then goes through a public static setter,
 * which a component can also call directly with values it resolved elsewhere.
 */
package com.zenvitec.buzzad.benefit.pop.pedometer;

import com.zenvitec.buzzad.benefit.pop.PopConfig;
import com.zenvitec.dagger.base.ViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PedometerHistoryFragment_MembersInjector implements MembersInjector<PedometerHistoryFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<PedometerConfig> pedometerConfigProvider;

  private final Provider<PopConfig> popConfigProvider;

  // Storing providers instead of values defers all dependency creation until injection time.
  // Constructing the injector is therefore free of side effects from the bound types.
  public PedometerHistoryFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<PedometerConfig> pedometerConfigProvider, Provider<PopConfig> popConfigProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.pedometerConfigProvider = pedometerConfigProvider;
    this.popConfigProvider = popConfigProvider;
  }

  public static MembersInjector<PedometerHistoryFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<PedometerConfig> pedometerConfigProvider, Provider<PopConfig> popConfigProvider) {
    return new PedometerHistoryFragment_MembersInjector(viewModelFactoryProvider, pedometerConfigProvider, popConfigProvider);
  }

  @Override
  public void injectMembers(PedometerHistoryFragment instance) {
    // Each provider is resolved once per call, in order: factory, pedometer config, pop config. An
    // exception from one get() leaves the earlier fields set and the later ones unchanged.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPedometerConfig(instance, pedometerConfigProvider.get());
    injectPopConfig(instance, popConfigProvider.get());
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.pop.pedometer.PedometerHistoryFragment.viewModelFactory")
  public static void injectViewModelFactory(PedometerHistoryFragment instance,
      ViewModelFactory viewModelFactory) {
    // Direct field assignment requires the fragment's viewModelFactory field to be non-private and
    // reachable from this package.
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.pop.pedometer.PedometerHistoryFragment.pedometerConfig")
  public static void injectPedometerConfig(PedometerHistoryFragment instance,
      PedometerConfig pedometerConfig) {
    instance.pedometerConfig = pedometerConfig;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.pop.pedometer.PedometerHistoryFragment.popConfig")
  public static void injectPopConfig(PedometerHistoryFragment instance, PopConfig popConfig) {
    // This setter touches only popConfig. Each field can be injected independently of the others.
    instance.popConfig = popConfig;
  }
}
