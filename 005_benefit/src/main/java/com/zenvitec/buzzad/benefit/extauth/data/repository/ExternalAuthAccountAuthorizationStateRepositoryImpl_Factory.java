/*
 * Builds ExternalAuthAccountAuthorizationStateRepositoryImpl objects for Dagger from a provider of
 * the datasource they wrap. The static create stores that provider in a new factory. get asks the
 * provider for a datasource and passes it to newInstance, which is the only place here that calls
 * the repository constructor.
 */
package com.zenvitec.buzzad.benefit.extauth.data.repository;

import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthAccountAuthorizationStateDatasource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalAuthAccountAuthorizationStateRepositoryImpl_Factory implements Factory<ExternalAuthAccountAuthorizationStateRepositoryImpl> {
  private final Provider<ExternalAuthAccountAuthorizationStateDatasource> datasourceProvider;

  public ExternalAuthAccountAuthorizationStateRepositoryImpl_Factory(
      Provider<ExternalAuthAccountAuthorizationStateDatasource> datasourceProvider) {
    this.datasourceProvider = datasourceProvider;
  }

  @Override
  public ExternalAuthAccountAuthorizationStateRepositoryImpl get() {
    return newInstance(datasourceProvider.get());
  }

  public static ExternalAuthAccountAuthorizationStateRepositoryImpl_Factory create(
      Provider<ExternalAuthAccountAuthorizationStateDatasource> datasourceProvider) {
    return new ExternalAuthAccountAuthorizationStateRepositoryImpl_Factory(datasourceProvider);
  }

  public static ExternalAuthAccountAuthorizationStateRepositoryImpl newInstance(
      ExternalAuthAccountAuthorizationStateDatasource datasource) {
    return new ExternalAuthAccountAuthorizationStateRepositoryImpl(datasource);
  }
}
