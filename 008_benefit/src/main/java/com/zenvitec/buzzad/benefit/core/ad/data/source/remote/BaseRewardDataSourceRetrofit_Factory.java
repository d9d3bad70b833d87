/*
 * Supplies BaseRewardDataSourceRetrofit objects to Dagger from a single BaseRewardServiceApi
 * provider. The provider is stored when the factory is built through create or the constructor.
 * Each get call reads one api value from it and passes it to the static newInstance, which calls
 * the data source's constructor.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.source.remote;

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
    // A new data source is constructed on every call; whether the api object is shared depends on
    // how its provider is bound.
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
