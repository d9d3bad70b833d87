/*
 * Supplies CustomPreviewMessageStateLocalDataSource objects for dependency injection, each built
 * around the DataStore from its one provider.
 */
package com.zenvitec.buzzad.benefit.pop.preview.data.source.local;

import com.zenvitec.buzzad.benefit.core.io.DataStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CustomPreviewMessageStateLocalDataSource_Factory implements Factory<CustomPreviewMessageStateLocalDataSource> {
  private final Provider<DataStore> dataStoreProvider;

  public CustomPreviewMessageStateLocalDataSource_Factory(Provider<DataStore> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public CustomPreviewMessageStateLocalDataSource get() {
    // Every get() asks the provider for a DataStore and constructs a fresh state data source
    // around it; this factory holds no instance between calls.
    return newInstance(dataStoreProvider.get());
  }

  public static CustomPreviewMessageStateLocalDataSource_Factory create(
      Provider<DataStore> dataStoreProvider) {
    return new CustomPreviewMessageStateLocalDataSource_Factory(dataStoreProvider);
  }

  public static CustomPreviewMessageStateLocalDataSource newInstance(DataStore dataStore) {
    return new CustomPreviewMessageStateLocalDataSource(dataStore);
  }
}
