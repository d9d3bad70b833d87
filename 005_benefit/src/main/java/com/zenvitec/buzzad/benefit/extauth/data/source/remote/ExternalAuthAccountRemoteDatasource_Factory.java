/*
 * Supplies ExternalAuthAccountRemoteDatasource instances: each get asks the held
 * ExternalAuthServiceApi provider for an api and wraps it in a new datasource via newInstance.
 */
package com.zenvitec.buzzad.benefit.extauth.data.source.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalAuthAccountRemoteDatasource_Factory implements Factory<ExternalAuthAccountRemoteDatasource> {
  private final Provider<ExternalAuthServiceApi> apiProvider;

  /**
   * The component passes its serviceApiProvider here, so the api is not looked up until get runs.
   */
  public ExternalAuthAccountRemoteDatasource_Factory(Provider<ExternalAuthServiceApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ExternalAuthAccountRemoteDatasource get() {
    return newInstance(apiProvider.get());
  }

  public static ExternalAuthAccountRemoteDatasource_Factory create(
      Provider<ExternalAuthServiceApi> apiProvider) {
    return new ExternalAuthAccountRemoteDatasource_Factory(apiProvider);
  }

  public static ExternalAuthAccountRemoteDatasource newInstance(ExternalAuthServiceApi api) {
    return new ExternalAuthAccountRemoteDatasource(api);
  }
}
