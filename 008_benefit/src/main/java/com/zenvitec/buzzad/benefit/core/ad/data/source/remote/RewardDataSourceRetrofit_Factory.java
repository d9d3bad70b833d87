/*
 * Supplies RewardDataSourceRetrofit objects to Dagger from three providers: a
 * CampaignEventServiceApi, a PostRewardParamBuilder and a String app id. The qualifier metadata
 * names AppId, so the String comes from the binding under that qualifier. Each get pulls one value
 * from every provider, in that order, and passes them to the static newInstance, which runs the
 * data source constructor. create and the constructor only store the providers.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.source.remote;

import com.zenvitec.buzzad.benefit.core.ad.PostRewardParamBuilder;
import com.zenvitec.buzzad.benefit.core.network.CampaignEventServiceApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.zenvitec.dagger.base.qualifier.AppId")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RewardDataSourceRetrofit_Factory implements Factory<RewardDataSourceRetrofit> {
  private final Provider<CampaignEventServiceApi> serviceApiProvider;

  private final Provider<PostRewardParamBuilder> paramBuilderProvider;

  private final Provider<String> appIdProvider;

  public RewardDataSourceRetrofit_Factory(
      Provider<CampaignEventServiceApi> serviceApiProvider,
      Provider<PostRewardParamBuilder> paramBuilderProvider, Provider<String> appIdProvider) {
    this.serviceApiProvider = serviceApiProvider;
    this.paramBuilderProvider = paramBuilderProvider;
    this.appIdProvider = appIdProvider;
  }

  @Override
  public RewardDataSourceRetrofit get() {
    // The argument order must stay service api, param builder, app id to match newInstance and the
    // data source constructor.
    return newInstance(serviceApiProvider.get(), paramBuilderProvider.get(), appIdProvider.get());
  }

  public static RewardDataSourceRetrofit_Factory create(
      Provider<CampaignEventServiceApi> serviceApiProvider,
      Provider<PostRewardParamBuilder> paramBuilderProvider, Provider<String> appIdProvider) {
    return new RewardDataSourceRetrofit_Factory(serviceApiProvider, paramBuilderProvider, appIdProvider);
  }

  public static RewardDataSourceRetrofit newInstance(CampaignEventServiceApi serviceApi,
      PostRewardParamBuilder paramBuilder, String appId) {
    return new RewardDataSourceRetrofit(serviceApi, paramBuilder, appId);
  }
}
