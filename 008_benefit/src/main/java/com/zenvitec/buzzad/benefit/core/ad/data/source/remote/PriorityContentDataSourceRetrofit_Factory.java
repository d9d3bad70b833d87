/*
 * Supplies PriorityContentDataSourceRetrofit objects to Dagger from one PriorityContentApi
 * provider held in a final field. get reads the provider once per call and passes the api to the
 * static newInstance, which runs the data source constructor. Each get gives a new data source,
 * while whether the api is shared depends on the provider's own binding.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.source.remote;

import com.zenvitec.buzzad.benefit.core.network.PriorityContentApi;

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
public final class PriorityContentDataSourceRetrofit_Factory implements Factory<PriorityContentDataSourceRetrofit> {
  private final Provider<PriorityContentApi> priorityContentApiProvider;

  public PriorityContentDataSourceRetrofit_Factory(
      Provider<PriorityContentApi> priorityContentApiProvider) {
    this.priorityContentApiProvider = priorityContentApiProvider;
  }

  @Override
  public PriorityContentDataSourceRetrofit get() {
    return newInstance(priorityContentApiProvider.get());
  }

  // Wraps the constructor so callers can build the factory directly from a provider.
  public static PriorityContentDataSourceRetrofit_Factory create(
      Provider<PriorityContentApi> priorityContentApiProvider) {
    return new PriorityContentDataSourceRetrofit_Factory(priorityContentApiProvider);
  }

  public static PriorityContentDataSourceRetrofit newInstance(
      PriorityContentApi priorityContentApi) {
    return new PriorityContentDataSourceRetrofit(priorityContentApi);
  }
}
