/*
 * Builds ExternalAuthProviderRepositoryImpl objects for Dagger from two providers of the same
 * datasource type, one held as remote and one as local. get resolves both and passes them to
 * newInstance, which forwards them to the constructor in that same remote-then-local order.
 */
package com.zenvitec.buzzad.benefit.extauth.data.repository;

import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthProviderDatasource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalAuthProviderRepositoryImpl_Factory implements Factory<ExternalAuthProviderRepositoryImpl> {
  /**
   * Both fields share one type, so the compiler cannot catch the two providers being swapped; only
   * their position in the constructor and in create keeps them apart.
   */
  private final Provider<ExternalAuthProviderDatasource> remoteDatasourceProvider;

  private final Provider<ExternalAuthProviderDatasource> localDatasourceProvider;

  public ExternalAuthProviderRepositoryImpl_Factory(
      Provider<ExternalAuthProviderDatasource> remoteDatasourceProvider,
      Provider<ExternalAuthProviderDatasource> localDatasourceProvider) {
    this.remoteDatasourceProvider = remoteDatasourceProvider;
    this.localDatasourceProvider = localDatasourceProvider;
  }

  @Override
  public ExternalAuthProviderRepositoryImpl get() {
    // Order matters: the remote datasource is resolved and passed first and the local one second.
    // Reversing them would still compile but would give the repository its two sources the wrong
    // way round.
    return newInstance(remoteDatasourceProvider.get(), localDatasourceProvider.get());
  }

  public static ExternalAuthProviderRepositoryImpl_Factory create(
      Provider<ExternalAuthProviderDatasource> remoteDatasourceProvider,
      Provider<ExternalAuthProviderDatasource> localDatasourceProvider) {
    return new ExternalAuthProviderRepositoryImpl_Factory(remoteDatasourceProvider, localDatasourceProvider);
  }

  public static ExternalAuthProviderRepositoryImpl newInstance(
      ExternalAuthProviderDatasource remoteDatasource, ExternalAuthProviderDatasource localDatasource) {
    return new ExternalAuthProviderRepositoryImpl(remoteDatasource, localDatasource);
  }
}
