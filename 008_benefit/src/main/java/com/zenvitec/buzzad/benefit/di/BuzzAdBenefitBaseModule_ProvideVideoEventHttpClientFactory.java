/*
 * Supplies the video event service API to Dagger by passing a Retrofit instance from the injected
 * provider to the base module's provideVideoEventHttpClient. get() resolves Retrofit again on
 * every call and keeps no result. Any reuse of the API object depends on the provider given to the
 * constructor.
 */
package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.buzzad.benefit.core.video.data.source.remote.VideoEventServiceApi;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BuzzAdBenefitBaseModule_ProvideVideoEventHttpClientFactory implements Factory<VideoEventServiceApi> {
  private final Provider<Retrofit> retrofitProvider;

  public BuzzAdBenefitBaseModule_ProvideVideoEventHttpClientFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VideoEventServiceApi get() {
    return provideVideoEventHttpClient(retrofitProvider.get());
  }

  public static BuzzAdBenefitBaseModule_ProvideVideoEventHttpClientFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new BuzzAdBenefitBaseModule_ProvideVideoEventHttpClientFactory(retrofitProvider);
  }

  public static VideoEventServiceApi provideVideoEventHttpClient(Retrofit retrofit) {
    // checkNotNullFromProvides turns a null from the module method into an immediate exception, so
    // a null is never handed to the API's dependents.
    return Preconditions.checkNotNullFromProvides(BuzzAdBenefitBaseModule.INSTANCE.provideVideoEventHttpClient(retrofit));
  }
}
