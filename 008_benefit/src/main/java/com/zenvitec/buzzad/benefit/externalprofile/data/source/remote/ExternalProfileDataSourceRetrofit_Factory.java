/*
 * Creates an ExternalProfileDataSourceRetrofit for Dagger around an ExternalProfileServiceApi.
 * get() asks the provider for the service API on each call and wraps it in a new data source
 * through newInstance. Whether data sources share one API object depends on what that provider
 * returns.
 */
package com.zenvitec.buzzad.benefit.externalprofile.data.source.remote;

import com.zenvitec.buzzad.benefit.core.network.ExternalProfileServiceApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExternalProfileDataSourceRetrofit_Factory implements Factory<ExternalProfileDataSourceRetrofit> {
  private final Provider<ExternalProfileServiceApi> serviceApiProvider;

  // The constructor only keeps the provider; create() is the static route to the same result.
  public ExternalProfileDataSourceRetrofit_Factory(
      Provider<ExternalProfileServiceApi> serviceApiProvider) {
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public ExternalProfileDataSourceRetrofit get() {
    return newInstance(serviceApiProvider.get());
  }

  public static ExternalProfileDataSourceRetrofit_Factory create(
      Provider<ExternalProfileServiceApi> serviceApiProvider) {
    return new ExternalProfileDataSourceRetrofit_Factory(serviceApiProvider);
  }

  public static ExternalProfileDataSourceRetrofit newInstance(ExternalProfileServiceApi serviceApi) {
    return new ExternalProfileDataSourceRetrofit(serviceApi);
  }
}
