/*
 * Supplies a PedometerConfig to Dagger. Each get() reads the pop unit id from its provider and
 * passes it to PedometerModule.INSTANCE.providePedometerConfig. The static create and
 * providePedometerConfig methods let callers build the factory, or call the module directly
 * without a provider.
 */
package com.zenvitec.buzzad.benefit.pop.pedometer.di;

import com.zenvitec.buzzad.benefit.pop.pedometer.PedometerConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PedometerModule_ProvidePedometerConfigFactory implements Factory<PedometerConfig> {
  private final Provider<String> popUnitId;

  public PedometerModule_ProvidePedometerConfigFactory(Provider<String> popUnitId) {
    this.popUnitId = popUnitId;
  }

  @Override
  public PedometerConfig get() {
    return providePedometerConfig(popUnitId.get());
  }

  public static PedometerModule_ProvidePedometerConfigFactory create(
      Provider<String> popUnitId) {
    return new PedometerModule_ProvidePedometerConfigFactory(popUnitId);
  }

  public static PedometerConfig providePedometerConfig(String popUnitId) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of returning the null.
    return Preconditions.checkNotNull(PedometerModule.INSTANCE.providePedometerConfig(popUnitId), "Cannot return null from a non-@Nullable @Provides method");
  }
}
