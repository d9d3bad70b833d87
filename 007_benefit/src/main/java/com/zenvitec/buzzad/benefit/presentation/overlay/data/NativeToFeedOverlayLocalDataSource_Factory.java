/*
 * Supplies NativeToFeedOverlayLocalDataSource objects to the injection graph, each built around a
 * DataStore taken from the wrapped provider.
 */
package com.zenvitec.buzzad.benefit.presentation.overlay.data;

import com.zenvitec.buzzad.benefit.core.io.DataStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class NativeToFeedOverlayLocalDataSource_Factory implements Factory<NativeToFeedOverlayLocalDataSource> {
  private final Provider<DataStore> dataStoreProvider;

  public NativeToFeedOverlayLocalDataSource_Factory(Provider<DataStore> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public NativeToFeedOverlayLocalDataSource get() {
    // Pulls a DataStore from the provider on every call and wraps it in a new data source, so no
    // instance is cached here.
    return newInstance(dataStoreProvider.get());
  }

  public static NativeToFeedOverlayLocalDataSource_Factory create(
      Provider<DataStore> dataStoreProvider) {
    return new NativeToFeedOverlayLocalDataSource_Factory(dataStoreProvider);
  }

  /**
   * Builds directly from a given store, with no provider involved.
   */
  public static NativeToFeedOverlayLocalDataSource newInstance(DataStore dataStore) {
    return new NativeToFeedOverlayLocalDataSource(dataStore);
  }
}
