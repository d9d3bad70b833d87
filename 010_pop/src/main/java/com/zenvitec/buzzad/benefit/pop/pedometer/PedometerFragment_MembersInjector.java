/*
 * Sets three fields on an existing PedometerFragment: viewModelFactory, pedometerConfig and
 * popConfig. Their values come from providers captured at construction. injectMembers resolves
 * each provider once per call and passes the value to the matching public static setter. The
 * setters can also be called on their own when the values are already in hand.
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
public final class PedometerFragment_MembersInjector implements MembersInjector<PedometerFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<PedometerConfig> pedometerConfigProvider;

  private final Provider<PopConfig> popConfigProvider;

  // Only the providers are kept here, and no dependency is resolved until injectMembers runs.
  // Building the injector therefore never creates a ViewModelFactory, PedometerConfig or
  // PopConfig.
  public PedometerFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<PedometerConfig> pedometerConfigProvider, Provider<PopConfig> popConfigProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.pedometerConfigProvider = pedometerConfigProvider;
    this.popConfigProvider = popConfigProvider;
  }

  public static MembersInjector<PedometerFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<PedometerConfig> pedometerConfigProvider, Provider<PopConfig> popConfigProvider) {
    return new PedometerFragment_MembersInjector(viewModelFactoryProvider, pedometerConfigProvider, popConfigProvider);
  }

  @Override
  public void injectMembers(PedometerFragment instance) {
    // The providers are resolved in sequence: factory, then pedometer config, then pop config. If
    // a later get() throws, the fields assigned before it stay set and the rest keep their earlier
    // values.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPedometerConfig(instance, pedometerConfigProvider.get());
    injectPopConfig(instance, popConfigProvider.get());
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.pop.pedometer.PedometerFragment.viewModelFactory")
  public static void injectViewModelFactory(PedometerFragment instance,
      ViewModelFactory viewModelFactory) {
    // Each setter assigns a field directly, so these fragment fields must be visible from this
    // package and not private.
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.pop.pedometer.PedometerFragment.pedometerConfig")
  public static void injectPedometerConfig(PedometerFragment instance,
      PedometerConfig pedometerConfig) {
    instance.pedometerConfig = pedometerConfig;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.pop.pedometer.PedometerFragment.popConfig")
  public static void injectPopConfig(PedometerFragment instance, PopConfig popConfig) {
    // Only popConfig is replaced here. Calling this alone leaves the other two fields as they
    // were.
    instance.popConfig = popConfig;
  }
}
