/*
 * Fills the popConfig field of a PedometerPopHeaderViewAdapter after the adapter has been
 * constructed. On each call, injectMembers asks the stored Provider for a PopConfig and passes it
 * to injectPopConfig, which assigns the field directly.
 */
package com.zenvitec.buzzad.benefit.pop.pedometer;

import com.zenvitec.buzzad.benefit.pop.PopConfig;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PedometerPopHeaderViewAdapter_MembersInjector implements MembersInjector<PedometerPopHeaderViewAdapter> {
  private final Provider<PopConfig> popConfigProvider;

  public PedometerPopHeaderViewAdapter_MembersInjector(Provider<PopConfig> popConfigProvider) {
    this.popConfigProvider = popConfigProvider;
  }

  public static MembersInjector<PedometerPopHeaderViewAdapter> create(
      Provider<PopConfig> popConfigProvider) {
    return new PedometerPopHeaderViewAdapter_MembersInjector(popConfigProvider);
  }

  @Override
  public void injectMembers(PedometerPopHeaderViewAdapter instance) {
    // Because get() is called on every injection, whether two adapters share one PopConfig depends
    // on how the provider scopes its instances.
    injectPopConfig(instance, popConfigProvider.get());
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.pop.pedometer.PedometerPopHeaderViewAdapter.popConfig")
  public static void injectPopConfig(PedometerPopHeaderViewAdapter instance, PopConfig popConfig) {
    // The field is assigned directly, so popConfig cannot be private in the adapter. This static
    // method can also be called on its own to set a specific config.
    instance.popConfig = popConfig;
  }
}
