/*
 * Produces a CustomPreviewMessageConfigLocalDataSource wrapping whatever DataStore the provider
 * returns when get is called. Only the provider is stored, so each call builds a new data source,
 * and whether the DataStore is shared depends on the provider.
 */
package com.zenvitec.buzzad.benefit.pop.data.source.local;

import com.zenvitec.buzzad.benefit.core.io.DataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomPreviewMessageConfigLocalDataSource_Factory implements Factory<CustomPreviewMessageConfigLocalDataSource> {
  private final Provider<DataStore> dataStore;

  public CustomPreviewMessageConfigLocalDataSource_Factory(Provider<DataStore> dataStore) {
    this.dataStore = dataStore;
  }

  public static CustomPreviewMessageConfigLocalDataSource_Factory create(
      Provider<DataStore> dataStore) {
    return new CustomPreviewMessageConfigLocalDataSource_Factory(dataStore);
  }

  public static CustomPreviewMessageConfigLocalDataSource newInstance(DataStore dataStore) {
    return new CustomPreviewMessageConfigLocalDataSource(dataStore);
  }

  @Override
  public CustomPreviewMessageConfigLocalDataSource get() {
    return newInstance(dataStore.get());
  }
}
