/*
 * Builds OverlayPermissionUseCase instances for Dagger. Each one gets the PopEventTracker that the
 * stored provider returns at the moment get() is called.
 */
package com.zenvitec.buzzad.benefit.pop.permission;

import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OverlayPermissionUseCase_Factory implements Factory<OverlayPermissionUseCase> {
  private final Provider<PopEventTracker> popEventTrackerProvider;

  public OverlayPermissionUseCase_Factory(Provider<PopEventTracker> popEventTrackerProvider) {
    this.popEventTrackerProvider = popEventTrackerProvider;
  }

  @Override
  public OverlayPermissionUseCase get() {
    // Nothing is cached here, so every call builds a new use case. Whether the tracker is shared
    // between them depends on what the provider returns.
    return newInstance(popEventTrackerProvider.get());
  }

  public static OverlayPermissionUseCase_Factory create(
      Provider<PopEventTracker> popEventTrackerProvider) {
    return new OverlayPermissionUseCase_Factory(popEventTrackerProvider);
  }

  public static OverlayPermissionUseCase newInstance(PopEventTracker popEventTracker) {
    return new OverlayPermissionUseCase(popEventTracker);
  }
}
