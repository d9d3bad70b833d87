/*
 * Provides ExternalAuthProviderRemoteDatasource objects: get resolves the api from apiProvider at
 * call time and passes it to newInstance, which constructs a fresh datasource.
 */
package com.zenvitec.buzzad.benefit.extauth.data.source.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalAuthProviderRemoteDatasource_Factory implements Factory<ExternalAuthProviderRemoteDatasource> {
  private final Provider<ExternalAuthServiceApi> apiProvider;

  public ExternalAuthProviderRemoteDatasource_Factory(Provider<ExternalAuthServiceApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ExternalAuthProviderRemoteDatasource get() {
    return newInstance(apiProvider.get());
  }

  /**
   * Called by the component with its serviceApiProvider; the factory stores no built datasource,
   * so every get builds a new one.
   */
  public static ExternalAuthProviderRemoteDatasource_Factory create(
      Provider<ExternalAuthServiceApi> apiProvider) {
    return new ExternalAuthProviderRemoteDatasource_Factory(apiProvider);
  }

  public static ExternalAuthProviderRemoteDatasource newInstance(ExternalAuthServiceApi api) {
    return new ExternalAuthProviderRemoteDatasource(api);
  }
}
