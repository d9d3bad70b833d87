/*
 * Supplies VideoPlayTimeRepositoryImpl instances to the Dagger graph from a provider of
 * VideoPlayTimeDataSource. create() and the constructor only keep the provider. get() resolves it
 * and passes the data source to newInstance(), which constructs a new repository on every call.
 */
package com.zenvitec.buzzad.benefit.core.video.data.repository;

import com.zenvitec.buzzad.benefit.core.video.data.source.VideoPlayTimeDataSource;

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
public final class VideoPlayTimeRepositoryImpl_Factory implements Factory<VideoPlayTimeRepositoryImpl> {
  private final Provider<VideoPlayTimeDataSource> sourceProvider;

  public VideoPlayTimeRepositoryImpl_Factory(Provider<VideoPlayTimeDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  // No caching happens here: two get() calls yield two repositories, which may still share one
  // data source if its provider is scoped.
  @Override
  public VideoPlayTimeRepositoryImpl get() {
    return newInstance(sourceProvider.get());
  }

  public static VideoPlayTimeRepositoryImpl_Factory create(
      Provider<VideoPlayTimeDataSource> sourceProvider) {
    return new VideoPlayTimeRepositoryImpl_Factory(sourceProvider);
  }

  public static VideoPlayTimeRepositoryImpl newInstance(VideoPlayTimeDataSource source) {
    return new VideoPlayTimeRepositoryImpl(source);
  }
}
