/*
 * Builds VideoPlayTimeDataSourceRetrofit objects from a provider of VideoEventServiceApi. The
 * constructor and create() store the provider only. Each get() asks it for an API object and
 * forwards that to newInstance(), which wraps it in a new play-time data source.
 */
package com.zenvitec.buzzad.benefit.core.video.data.source.remote;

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
public final class VideoPlayTimeDataSourceRetrofit_Factory implements Factory<VideoPlayTimeDataSourceRetrofit> {
  private final Provider<VideoEventServiceApi> serviceApiProvider;

  public VideoPlayTimeDataSourceRetrofit_Factory(
      Provider<VideoEventServiceApi> serviceApiProvider) {
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public VideoPlayTimeDataSourceRetrofit get() {
    return newInstance(serviceApiProvider.get());
  }

  public static VideoPlayTimeDataSourceRetrofit_Factory create(
      Provider<VideoEventServiceApi> serviceApiProvider) {
    return new VideoPlayTimeDataSourceRetrofit_Factory(serviceApiProvider);
  }

  // Usable without a provider when an API instance is already available; it does nothing beyond
  // calling the constructor.
  public static VideoPlayTimeDataSourceRetrofit newInstance(VideoEventServiceApi serviceApi) {
    return new VideoPlayTimeDataSourceRetrofit(serviceApi);
  }
}
