/*
 * Returns a new TutorialStateLocalDataSource on each get, built around the DataStore the stored
 * provider hands back at that moment.
 */
package com.zenvitec.buzzad.benefit.pop.data.source.local;

import com.zenvitec.buzzad.benefit.core.io.DataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TutorialStateLocalDataSource_Factory implements Factory<TutorialStateLocalDataSource> {
  private final Provider<DataStore> dataStore;

  public TutorialStateLocalDataSource_Factory(Provider<DataStore> dataStore) {
    this.dataStore = dataStore;
  }

  public static TutorialStateLocalDataSource_Factory create(Provider<DataStore> dataStore) {
    return new TutorialStateLocalDataSource_Factory(dataStore);
  }

  public static TutorialStateLocalDataSource newInstance(DataStore dataStore) {
    return new TutorialStateLocalDataSource(dataStore);
  }

  @Override
  public TutorialStateLocalDataSource get() {
    return newInstance(dataStore.get());
  }
}
