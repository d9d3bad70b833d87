/*
 * Creates ExternalAuthAdClickCountRepositoryImpl instances for Dagger. The factory holds one
 * datasource provider, get turns it into a datasource and hands that to newInstance, and
 * newInstance is also usable on its own to build a repository around a datasource the caller
 * already has.
 */
package com.zenvitec.buzzad.benefit.extauth.data.repository;

import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthAdClickCountDatasource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalAuthAdClickCountRepositoryImpl_Factory implements Factory<ExternalAuthAdClickCountRepositoryImpl> {
  private final Provider<ExternalAuthAdClickCountDatasource> datasourceProvider;

  public ExternalAuthAdClickCountRepositoryImpl_Factory(
      Provider<ExternalAuthAdClickCountDatasource> datasourceProvider) {
    this.datasourceProvider = datasourceProvider;
  }

  @Override
  public ExternalAuthAdClickCountRepositoryImpl get() {
    return newInstance(datasourceProvider.get());
  }

  public static ExternalAuthAdClickCountRepositoryImpl_Factory create(
      Provider<ExternalAuthAdClickCountDatasource> datasourceProvider) {
    return new ExternalAuthAdClickCountRepositoryImpl_Factory(datasourceProvider);
  }

  public static ExternalAuthAdClickCountRepositoryImpl newInstance(
      ExternalAuthAdClickCountDatasource datasource) {
    return new ExternalAuthAdClickCountRepositoryImpl(datasource);
  }
}
