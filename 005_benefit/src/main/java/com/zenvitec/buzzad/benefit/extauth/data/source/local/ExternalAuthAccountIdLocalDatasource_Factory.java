/*
 * Builds ExternalAuthAccountIdLocalDatasource objects for Dagger from a provider of the core
 * DataStore. get resolves the provider and hands the DataStore to newInstance, which calls the
 * constructor; create is the static way to make the factory.
 */
package com.zenvitec.buzzad.benefit.extauth.data.source.local;

import com.zenvitec.buzzad.benefit.core.io.DataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalAuthAccountIdLocalDatasource_Factory implements Factory<ExternalAuthAccountIdLocalDatasource> {
  private final Provider<DataStore> dataStoreProvider;

  public ExternalAuthAccountIdLocalDatasource_Factory(Provider<DataStore> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public ExternalAuthAccountIdLocalDatasource get() {
    return newInstance(dataStoreProvider.get());
  }

  public static ExternalAuthAccountIdLocalDatasource_Factory create(
      Provider<DataStore> dataStoreProvider) {
    return new ExternalAuthAccountIdLocalDatasource_Factory(dataStoreProvider);
  }

  public static ExternalAuthAccountIdLocalDatasource newInstance(DataStore dataStore) {
    return new ExternalAuthAccountIdLocalDatasource(dataStore);
  }
}
