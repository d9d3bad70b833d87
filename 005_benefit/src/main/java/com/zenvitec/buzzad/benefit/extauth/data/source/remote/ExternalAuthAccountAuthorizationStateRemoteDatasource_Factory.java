/*
 * Builds ExternalAuthAccountAuthorizationStateRemoteDatasource objects for Dagger: get pulls an
 * ExternalAuthServiceApi from the held provider at call time and hands it to newInstance, which
 * constructs a new datasource each time.
 */
package com.zenvitec.buzzad.benefit.extauth.data.source.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalAuthAccountAuthorizationStateRemoteDatasource_Factory implements Factory<ExternalAuthAccountAuthorizationStateRemoteDatasource> {
  private final Provider<ExternalAuthServiceApi> apiProvider;

  public ExternalAuthAccountAuthorizationStateRemoteDatasource_Factory(
      Provider<ExternalAuthServiceApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ExternalAuthAccountAuthorizationStateRemoteDatasource get() {
    return newInstance(apiProvider.get());
  }

  public static ExternalAuthAccountAuthorizationStateRemoteDatasource_Factory create(
      Provider<ExternalAuthServiceApi> apiProvider) {
    return new ExternalAuthAccountAuthorizationStateRemoteDatasource_Factory(apiProvider);
  }

  /**
   * Lets a caller that already holds an api build the datasource without going through a Provider;
   * get uses it as well.
   */
  public static ExternalAuthAccountAuthorizationStateRemoteDatasource newInstance(
      ExternalAuthServiceApi api) {
    return new ExternalAuthAccountAuthorizationStateRemoteDatasource(api);
  }
}
