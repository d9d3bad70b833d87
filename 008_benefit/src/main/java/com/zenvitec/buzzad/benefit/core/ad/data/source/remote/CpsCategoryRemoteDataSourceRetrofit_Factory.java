/*
 * Supplies CpsCategoryRemoteDataSourceRetrofit objects to Dagger. The factory keeps a Retrofit
 * provider, and each get() pulls a Retrofit instance from it and passes it to the constructor
 * through newInstance.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.source.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CpsCategoryRemoteDataSourceRetrofit_Factory implements Factory<CpsCategoryRemoteDataSourceRetrofit> {
  private final Provider<Retrofit> retrofitProvider;

  public CpsCategoryRemoteDataSourceRetrofit_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CpsCategoryRemoteDataSourceRetrofit get() {
    // Nothing is cached here, so every call builds a new data source and asks the provider again.
    return newInstance(retrofitProvider.get());
  }

  public static CpsCategoryRemoteDataSourceRetrofit_Factory create(
      Provider<Retrofit> retrofitProvider) {
    return new CpsCategoryRemoteDataSourceRetrofit_Factory(retrofitProvider);
  }

  /** Proxies {@link CpsCategoryRemoteDataSourceRetrofit#CpsCategoryRemoteDataSourceRetrofit(Retrofit)}. */
  public static CpsCategoryRemoteDataSourceRetrofit newInstance(
      Retrofit retrofit) {
    return new CpsCategoryRemoteDataSourceRetrofit(retrofit);
  }
}
