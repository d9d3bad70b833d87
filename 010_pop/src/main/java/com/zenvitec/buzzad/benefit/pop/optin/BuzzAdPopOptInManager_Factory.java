/*
 * Builds a BuzzAdPopOptInManager around a DataStore for Dagger. Each get() asks the stored
 * provider for a DataStore and constructs a new manager with it, so the manager always uses
 * whatever instance the provider returns at that moment.
 */
package com.zenvitec.buzzad.benefit.pop.optin;

import com.zenvitec.buzzad.benefit.core.io.DataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BuzzAdPopOptInManager_Factory implements Factory<BuzzAdPopOptInManager> {
  private final Provider<DataStore> dataStoreProvider;

  public BuzzAdPopOptInManager_Factory(Provider<DataStore> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public BuzzAdPopOptInManager get() {
    return newInstance(dataStoreProvider.get());
  }

  public static BuzzAdPopOptInManager_Factory create(Provider<DataStore> dataStoreProvider) {
    return new BuzzAdPopOptInManager_Factory(dataStoreProvider);
  }

  // This is the direct constructor path, and get() delegates here. Callers that already hold a
  // resolved DataStore can build the manager without going through a provider.
  public static BuzzAdPopOptInManager newInstance(DataStore dataStore) {
    return new BuzzAdPopOptInManager(dataStore);
  }
}
