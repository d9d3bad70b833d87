/*
 * Supplies AdRemoteDataSourceRetrofit objects to Dagger by pulling an Android Context, an app id
 * string and a Retrofit instance from three providers kept in final fields. Each call to get reads
 * every provider once and passes the three values, in that order, to the static newInstance, which
 * calls the data source's constructor. The qualifier metadata names AppId, so the String provider
 * is the one bound under that qualifier rather than any plain String.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.source.remote;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata("com.zenvitec.dagger.base.qualifier.AppId")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdRemoteDataSourceRetrofit_Factory implements Factory<AdRemoteDataSourceRetrofit> {
  private final Provider<Context> contextProvider;

  private final Provider<String> appIdProvider;

  private final Provider<Retrofit> retrofitProvider;

  public AdRemoteDataSourceRetrofit_Factory(Provider<Context> contextProvider,
      Provider<String> appIdProvider, Provider<Retrofit> retrofitProvider) {
    this.contextProvider = contextProvider;
    this.appIdProvider = appIdProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AdRemoteDataSourceRetrofit get() {
    return newInstance(contextProvider.get(), appIdProvider.get(), retrofitProvider.get());
  }

  public static AdRemoteDataSourceRetrofit_Factory create(Provider<Context> contextProvider,
      Provider<String> appIdProvider, Provider<Retrofit> retrofitProvider) {
    return new AdRemoteDataSourceRetrofit_Factory(contextProvider, appIdProvider, retrofitProvider);
  }

  public static AdRemoteDataSourceRetrofit newInstance(Context context, String appId,
      Retrofit retrofit) {
    return new AdRemoteDataSourceRetrofit(context, appId, retrofit);
  }
}
