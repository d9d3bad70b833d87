/*
 * Builds a PedometerStateUseCase from a DataStore for Dagger. Each get() asks the provider for a
 * DataStore and constructs a new use case around it. The pedometer view model factories inject the
 * result into their view models after construction.
 */
package com.zenvitec.buzzad.benefit.pop.pedometer;

import com.zenvitec.buzzad.benefit.core.io.DataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PedometerStateUseCase_Factory implements Factory<PedometerStateUseCase> {
  private final Provider<DataStore> dataStoreProvider;

  public PedometerStateUseCase_Factory(Provider<DataStore> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public PedometerStateUseCase get() {
    return newInstance(dataStoreProvider.get());
  }

  public static PedometerStateUseCase_Factory create(Provider<DataStore> dataStoreProvider) {
    return new PedometerStateUseCase_Factory(dataStoreProvider);
  }

  // This is the direct construction path that get() delegates to. It is usable when a DataStore is
  // already resolved.
  public static PedometerStateUseCase newInstance(DataStore dataStore) {
    return new PedometerStateUseCase(dataStore);
  }
}
