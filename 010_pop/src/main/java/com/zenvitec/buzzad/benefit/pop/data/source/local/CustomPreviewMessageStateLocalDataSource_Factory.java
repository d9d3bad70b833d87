/*
 * Produces a CustomPreviewMessageStateLocalDataSource around the DataStore its provider returns at
 * call time. A new data source is created on each get; the factory keeps no instance of its own.
 */
package com.zenvitec.buzzad.benefit.pop.data.source.local;

import com.zenvitec.buzzad.benefit.core.io.DataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomPreviewMessageStateLocalDataSource_Factory implements Factory<CustomPreviewMessageStateLocalDataSource> {
  private final Provider<DataStore> dataStore;

  public CustomPreviewMessageStateLocalDataSource_Factory(Provider<DataStore> dataStore) {
    this.dataStore = dataStore;
  }

  public static CustomPreviewMessageStateLocalDataSource_Factory create(
      Provider<DataStore> dataStore) {
    return new CustomPreviewMessageStateLocalDataSource_Factory(dataStore);
  }

  public static CustomPreviewMessageStateLocalDataSource newInstance(DataStore dataStore) {
    return new CustomPreviewMessageStateLocalDataSource(dataStore);
  }

  @Override
  public CustomPreviewMessageStateLocalDataSource get() {
    return newInstance(dataStore.get());
  }
}
