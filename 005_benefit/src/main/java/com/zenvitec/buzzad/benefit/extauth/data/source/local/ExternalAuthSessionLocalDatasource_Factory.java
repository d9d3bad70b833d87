/*
 * Produces ExternalAuthSessionLocalDatasource instances for Dagger from a DataStore provider. get
 * looks up the DataStore and passes it to newInstance, which calls the constructor, while the
 * static create wraps a provider in a new factory.
 */
package com.zenvitec.buzzad.benefit.extauth.data.source.local;

import com.zenvitec.buzzad.benefit.core.io.DataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalAuthSessionLocalDatasource_Factory implements Factory<ExternalAuthSessionLocalDatasource> {
  private final Provider<DataStore> dataStoreProvider;

  public ExternalAuthSessionLocalDatasource_Factory(Provider<DataStore> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public ExternalAuthSessionLocalDatasource get() {
    return newInstance(dataStoreProvider.get());
  }

  public static ExternalAuthSessionLocalDatasource_Factory create(
      Provider<DataStore> dataStoreProvider) {
    return new ExternalAuthSessionLocalDatasource_Factory(dataStoreProvider);
  }

  public static ExternalAuthSessionLocalDatasource newInstance(DataStore dataStore) {
    return new ExternalAuthSessionLocalDatasource(dataStore);
  }
}
