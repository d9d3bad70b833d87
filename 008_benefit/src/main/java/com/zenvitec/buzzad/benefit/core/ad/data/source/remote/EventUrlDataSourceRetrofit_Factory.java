/*
 * Supplies EventUrlDataSourceRetrofit objects to Dagger from one CampaignEventServiceApi provider.
 * create or the constructor stores that provider, and get reads it once per call. The api is then
 * handed to the static newInstance, which constructs the data source, so each get yields a new
 * data source.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.source.remote;

import com.zenvitec.buzzad.benefit.core.network.CampaignEventServiceApi;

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
public final class EventUrlDataSourceRetrofit_Factory implements Factory<EventUrlDataSourceRetrofit> {
  private final Provider<CampaignEventServiceApi> serviceApiProvider;

  public EventUrlDataSourceRetrofit_Factory(
      Provider<CampaignEventServiceApi> serviceApiProvider) {
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public EventUrlDataSourceRetrofit get() {
    return newInstance(serviceApiProvider.get());
  }

  public static EventUrlDataSourceRetrofit_Factory create(
      Provider<CampaignEventServiceApi> serviceApiProvider) {
    return new EventUrlDataSourceRetrofit_Factory(serviceApiProvider);
  }

  // Because it is static, callers that already hold a CampaignEventServiceApi can build the data
  // source without a provider.
  public static EventUrlDataSourceRetrofit newInstance(CampaignEventServiceApi serviceApi) {
    return new EventUrlDataSourceRetrofit(serviceApi);
  }
}
