/*
 * Builds NativeEventTracker instances for dependency injection from a provider of the unit ID
 * string.
 */
package com.zenvitec.buzzad.benefit.presentation.bi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class NativeEventTracker_Factory implements Factory<NativeEventTracker> {
  private final Provider<String> unitIdProvider;

  public NativeEventTracker_Factory(Provider<String> unitIdProvider) {
    this.unitIdProvider = unitIdProvider;
  }

  @Override
  public NativeEventTracker get() {
    // Asks the provider for the unit ID on each call, so every get builds a new tracker with the
    // value current at that time.
    return newInstance(unitIdProvider.get());
  }

  public static NativeEventTracker_Factory create(Provider<String> unitIdProvider) {
    return new NativeEventTracker_Factory(unitIdProvider);
  }

  public static NativeEventTracker newInstance(String unitId) {
    return new NativeEventTracker(unitId);
  }
}
