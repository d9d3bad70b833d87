/*
 * Supplies CpsCategoryRepositoryImpl objects to Dagger. The factory keeps a provider of
 * CpsCategoryDataSource, and each get() pulls a data source from it and hands it to the
 * constructor through newInstance.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.repository;

import com.zenvitec.buzzad.benefit.core.ad.data.source.CpsCategoryDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CpsCategoryRepositoryImpl_Factory implements Factory<CpsCategoryRepositoryImpl> {
  private final Provider<CpsCategoryDataSource> dataSourceProvider;

  public CpsCategoryRepositoryImpl_Factory(Provider<CpsCategoryDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public CpsCategoryRepositoryImpl get() {
    // Nothing is cached here, so every call builds a new repository and asks the provider again.
    return newInstance(dataSourceProvider.get());
  }

  public static CpsCategoryRepositoryImpl_Factory create(
      Provider<CpsCategoryDataSource> dataSourceProvider) {
    return new CpsCategoryRepositoryImpl_Factory(dataSourceProvider);
  }

  /** Proxies {@link CpsCategoryRepositoryImpl#CpsCategoryRepositoryImpl(CpsCategoryDataSource)}. */
  public static CpsCategoryRepositoryImpl newInstance(
      CpsCategoryDataSource dataSource) {
    return new CpsCategoryRepositoryImpl(dataSource);
  }
}
