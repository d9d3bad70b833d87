/*
 * Supplies CustomPreviewMessageConfigLocalDataSource objects for dependency injection by wrapping
 * the DataStore taken from its single provider.
 */
package com.zenvitec.buzzad.benefit.pop.preview.data.source.local;

import com.zenvitec.buzzad.benefit.core.io.DataStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CustomPreviewMessageConfigLocalDataSource_Factory implements Factory<CustomPreviewMessageConfigLocalDataSource> {
  private final Provider<DataStore> dataStoreProvider;

  public CustomPreviewMessageConfigLocalDataSource_Factory(Provider<DataStore> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public CustomPreviewMessageConfigLocalDataSource get() {
    // The provider is queried on each get(), and a new data source is built around whatever
    // DataStore it returns, so this factory never reuses an instance.
    return newInstance(dataStoreProvider.get());
  }

  public static CustomPreviewMessageConfigLocalDataSource_Factory create(
      Provider<DataStore> dataStoreProvider) {
    return new CustomPreviewMessageConfigLocalDataSource_Factory(dataStoreProvider);
  }

  public static CustomPreviewMessageConfigLocalDataSource newInstance(DataStore dataStore) {
    return new CustomPreviewMessageConfigLocalDataSource(dataStore);
  }
}
