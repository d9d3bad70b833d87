/*
 * Supplies BaseRewardDataSourceRetrofit instances through the Dagger Factory interface. create
 * stores a provider of BaseRewardServiceApi, and each get call asks that provider for an API and
 * builds a new data source around it. newInstance lets a caller construct one directly from an API
 * it already holds.
 */
package com.zenvitec.buzzad.benefit.core.reward.data.source.remote;

import com.zenvitec.buzzad.benefit.core.network.BaseRewardServiceApi;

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
public final class BaseRewardDataSourceRetrofit_Factory implements Factory<BaseRewardDataSourceRetrofit> {
  private final Provider<BaseRewardServiceApi> serviceApiProvider;

  public BaseRewardDataSourceRetrofit_Factory(Provider<BaseRewardServiceApi> serviceApiProvider) {
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public BaseRewardDataSourceRetrofit get() {
    return newInstance(serviceApiProvider.get());
  }

  public static BaseRewardDataSourceRetrofit_Factory create(
      Provider<BaseRewardServiceApi> serviceApiProvider) {
    return new BaseRewardDataSourceRetrofit_Factory(serviceApiProvider);
  }

  public static BaseRewardDataSourceRetrofit newInstance(BaseRewardServiceApi serviceApi) {
    return new BaseRewardDataSourceRetrofit(serviceApi);
  }
}
