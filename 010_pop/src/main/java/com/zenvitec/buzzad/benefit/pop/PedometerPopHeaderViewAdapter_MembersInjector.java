/*
 * Sets the single popConfig field of a PedometerPopHeaderViewAdapter from a Dagger provider.
 * create or the constructor keeps the provider, and injectMembers reads it once per call and
 * writes the field through injectPopConfig. That static method can also be called directly to
 * assign the field.
 */
package com.zenvitec.buzzad.benefit.pop;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PedometerPopHeaderViewAdapter_MembersInjector implements MembersInjector<PedometerPopHeaderViewAdapter> {
  private final Provider<PopConfig> popConfigProvider;

  public PedometerPopHeaderViewAdapter_MembersInjector(Provider<PopConfig> popConfigProvider) {
    this.popConfigProvider = popConfigProvider;
  }

  public static MembersInjector<PedometerPopHeaderViewAdapter> create(
      Provider<PopConfig> popConfigProvider) {
    return new PedometerPopHeaderViewAdapter_MembersInjector(popConfigProvider);
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.pop.PedometerPopHeaderViewAdapter.popConfig")
  public static void injectPopConfig(PedometerPopHeaderViewAdapter instance, PopConfig popConfig) {
    instance.popConfig = popConfig;
  }

  @Override
  public void injectMembers(PedometerPopHeaderViewAdapter instance) {
    // Calls the provider on every injection, so each adapter gets whatever value the PopConfig
    // binding returns at that moment.
    injectPopConfig(instance, popConfigProvider.get());
  }
}
