/*
 * Supplies a BaseRewardServiceApi to the dependency graph. get() takes a Retrofit from the
 * injected provider and hands it to BuzzAdBenefitBaseModule.INSTANCE.provideBaseRewardHttpClient.
 * The static provide method lets callers skip the Provider. The factory keeps no state besides the
 * provider, so every get() asks the module again.
 */
package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.buzzad.benefit.core.network.BaseRewardServiceApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BuzzAdBenefitBaseModule_ProvideBaseRewardHttpClientFactory implements Factory<BaseRewardServiceApi> {
  private final Provider<Retrofit> retrofitProvider;

  public BuzzAdBenefitBaseModule_ProvideBaseRewardHttpClientFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BaseRewardServiceApi get() {
    return provideBaseRewardHttpClient(retrofitProvider.get());
  }

  public static BuzzAdBenefitBaseModule_ProvideBaseRewardHttpClientFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new BuzzAdBenefitBaseModule_ProvideBaseRewardHttpClientFactory(retrofitProvider);
  }

  public static BaseRewardServiceApi provideBaseRewardHttpClient(Retrofit retrofit) {
    // Throws NullPointerException if the module returns null, so a null client fails here rather
    // than at first use.
    return Preconditions.checkNotNullFromProvides(BuzzAdBenefitBaseModule.INSTANCE.provideBaseRewardHttpClient(retrofit));
  }
}
