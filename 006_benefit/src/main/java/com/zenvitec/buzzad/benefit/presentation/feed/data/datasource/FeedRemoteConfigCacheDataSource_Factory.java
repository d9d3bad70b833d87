/*
 * Creates a FeedRemoteConfigCacheDataSource around a DataStore taken from a provider. get builds a
 * new instance on every call; the BuzzAdBenefitScope named in the metadata is only recorded here,
 * so any sharing within that scope has to come from whatever holds this factory.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.datasource;

import com.zenvitec.buzzad.benefit.core.io.DataStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.zenvitec.buzzad.benefit.di.BuzzAdBenefitScope")
@QualifierMetadata
@DaggerGenerated
public final class FeedRemoteConfigCacheDataSource_Factory implements Factory<FeedRemoteConfigCacheDataSource> {
  private final Provider<DataStore> dataStoreProvider;

  public FeedRemoteConfigCacheDataSource_Factory(Provider<DataStore> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  /**
   * The DataStore is fetched at each call, not when the factory is built.
   */
  @Override
  public FeedRemoteConfigCacheDataSource get() {
    return newInstance(dataStoreProvider.get());
  }

  public static FeedRemoteConfigCacheDataSource_Factory create(
      Provider<DataStore> dataStoreProvider) {
    return new FeedRemoteConfigCacheDataSource_Factory(dataStoreProvider);
  }

  public static FeedRemoteConfigCacheDataSource newInstance(DataStore dataStore) {
    return new FeedRemoteConfigCacheDataSource(dataStore);
  }
}
