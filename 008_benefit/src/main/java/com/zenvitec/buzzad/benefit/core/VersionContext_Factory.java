/*
 * Dagger factory for VersionContext. Each get() resolves the DataStore provider and builds a new
 * VersionContext, which reads its out-of-memory flag from DataStore during construction.
 * VersionContext carries no scope annotation, and nothing here caches it.
 */
package com.zenvitec.buzzad.benefit.core;

import com.zenvitec.buzzad.benefit.core.io.DataStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VersionContext_Factory implements Factory<VersionContext> {
  private final Provider<DataStore> dataStoreProvider;

  public VersionContext_Factory(Provider<DataStore> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public VersionContext get() {
    return newInstance(dataStoreProvider.get());
  }

  public static VersionContext_Factory create(Provider<DataStore> dataStoreProvider) {
    return new VersionContext_Factory(dataStoreProvider);
  }

  public static VersionContext newInstance(DataStore dataStore) {
    return new VersionContext(dataStore);
  }
}
