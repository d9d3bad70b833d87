/*
 * Builds VideoDataSourceRetrofit objects from a provider of VideoEventServiceApi, the same API
 * type the play-time and postback remote sources in this package receive. get() resolves the
 * provider and passes the API to newInstance(), which constructs a new data source each time.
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
public final class VideoDataSourceRetrofit_Factory implements Factory<VideoDataSourceRetrofit> {
  private final Provider<VideoEventServiceApi> serviceApiProvider;

  public VideoDataSourceRetrofit_Factory(Provider<VideoEventServiceApi> serviceApiProvider) {
    this.serviceApiProvider = serviceApiProvider;
  }

  // One service lookup per call, with no check on the value before it reaches the constructor.
  @Override
  public VideoDataSourceRetrofit get() {
    return newInstance(serviceApiProvider.get());
  }

  public static VideoDataSourceRetrofit_Factory create(
      Provider<VideoEventServiceApi> serviceApiProvider) {
    return new VideoDataSourceRetrofit_Factory(serviceApiProvider);
  }

  public static VideoDataSourceRetrofit newInstance(VideoEventServiceApi serviceApi) {
    return new VideoDataSourceRetrofit(serviceApi);
  }
}
