/*
 * Dagger factory that builds a PriorityContentRepositoryImpl from a PriorityContentDataSource
 * obtained through a Provider.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.repository;

import com.zenvitec.buzzad.benefit.core.ad.data.source.PriorityContentDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PriorityContentRepositoryImpl_Factory implements Factory<PriorityContentRepositoryImpl> {
  private final Provider<PriorityContentDataSource> dataSourceProvider;

  public PriorityContentRepositoryImpl_Factory(
      Provider<PriorityContentDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public PriorityContentRepositoryImpl get() {
    // The provider is consulted on every call; this factory adds no caching of its own.
    return newInstance(dataSourceProvider.get());
  }

  /**
   * Returns a new factory wrapping the given provider rather than a shared instance.
   */
  public static PriorityContentRepositoryImpl_Factory create(
      Provider<PriorityContentDataSource> dataSourceProvider) {
    return new PriorityContentRepositoryImpl_Factory(dataSourceProvider);
  }

  public static PriorityContentRepositoryImpl newInstance(PriorityContentDataSource dataSource) {
    return new PriorityContentRepositoryImpl(dataSource);
  }
}
