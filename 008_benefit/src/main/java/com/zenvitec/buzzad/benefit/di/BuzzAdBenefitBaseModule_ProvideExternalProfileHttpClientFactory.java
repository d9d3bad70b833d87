/*
 * Supplies an ExternalProfileServiceApi. get() takes a Retrofit from its provider and passes it to
 * the static provide method, which delegates to
 * BuzzAdBenefitBaseModule.INSTANCE.provideExternalProfileHttpClient. The class keeps no state
 * beyond that provider, so each get() calls the module anew.
 */
package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.buzzad.benefit.core.network.ExternalProfileServiceApi;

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
public final class BuzzAdBenefitBaseModule_ProvideExternalProfileHttpClientFactory implements Factory<ExternalProfileServiceApi> {
  private final Provider<Retrofit> retrofitProvider;

  public BuzzAdBenefitBaseModule_ProvideExternalProfileHttpClientFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ExternalProfileServiceApi get() {
    return provideExternalProfileHttpClient(retrofitProvider.get());
  }

  public static BuzzAdBenefitBaseModule_ProvideExternalProfileHttpClientFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new BuzzAdBenefitBaseModule_ProvideExternalProfileHttpClientFactory(retrofitProvider);
  }

  public static ExternalProfileServiceApi provideExternalProfileHttpClient(Retrofit retrofit) {
    // Null from the module becomes a NullPointerException here, since this binding is not declared
    // nullable.
    return Preconditions.checkNotNullFromProvides(BuzzAdBenefitBaseModule.INSTANCE.provideExternalProfileHttpClient(retrofit));
  }
}
