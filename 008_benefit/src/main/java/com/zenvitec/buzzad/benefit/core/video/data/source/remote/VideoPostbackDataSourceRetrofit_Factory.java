/*
 * Builds VideoPostbackDataSourceRetrofit objects from a provider of VideoEventServiceApi. Each
 * get() resolves the stored provider and gives the API to newInstance(), so a new postback data
 * source is made per call, possibly sharing one API object across calls.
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
public final class VideoPostbackDataSourceRetrofit_Factory implements Factory<VideoPostbackDataSourceRetrofit> {
  // Left unresolved until get(), so the API object is looked up lazily rather than when the
  // factory is built.
  private final Provider<VideoEventServiceApi> serviceApiProvider;

  public VideoPostbackDataSourceRetrofit_Factory(
      Provider<VideoEventServiceApi> serviceApiProvider) {
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public VideoPostbackDataSourceRetrofit get() {
    return newInstance(serviceApiProvider.get());
  }

  public static VideoPostbackDataSourceRetrofit_Factory create(
      Provider<VideoEventServiceApi> serviceApiProvider) {
    return new VideoPostbackDataSourceRetrofit_Factory(serviceApiProvider);
  }

  public static VideoPostbackDataSourceRetrofit newInstance(VideoEventServiceApi serviceApi) {
    return new VideoPostbackDataSourceRetrofit(serviceApi);
  }
}
