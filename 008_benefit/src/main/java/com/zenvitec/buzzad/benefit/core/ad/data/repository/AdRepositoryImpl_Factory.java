/*
 * Dagger factory that builds an AdRepositoryImpl from an AdDataSource obtained through a Provider.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.repository;

import com.zenvitec.buzzad.benefit.core.ad.data.source.AdDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AdRepositoryImpl_Factory implements Factory<AdRepositoryImpl> {
  private final Provider<AdDataSource> adDataSourceProvider;

  public AdRepositoryImpl_Factory(Provider<AdDataSource> adDataSourceProvider) {
    this.adDataSourceProvider = adDataSourceProvider;
  }

  @Override
  public AdRepositoryImpl get() {
    // Asks the provider for a data source on every call, so a scoped binding may be reused while
    // an unscoped one yields a new source each time.
    return newInstance(adDataSourceProvider.get());
  }

  /**
   * Unlike a stateless factory, each call creates a new factory bound to the given provider.
   */
  public static AdRepositoryImpl_Factory create(Provider<AdDataSource> adDataSourceProvider) {
    return new AdRepositoryImpl_Factory(adDataSourceProvider);
  }

  public static AdRepositoryImpl newInstance(AdDataSource adDataSource) {
    return new AdRepositoryImpl(adDataSource);
  }
}
