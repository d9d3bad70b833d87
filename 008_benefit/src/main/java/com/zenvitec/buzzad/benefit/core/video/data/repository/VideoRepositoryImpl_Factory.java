/*
 * Supplies VideoRepositoryImpl instances from a provider of VideoDataSource. get() resolves the
 * stored provider and hands the source to newInstance(), so every call constructs a fresh
 * repository around whatever source the provider returns.
 */
package com.zenvitec.buzzad.benefit.core.video.data.repository;

import com.zenvitec.buzzad.benefit.core.video.data.source.VideoDataSource;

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
public final class VideoRepositoryImpl_Factory implements Factory<VideoRepositoryImpl> {
  private final Provider<VideoDataSource> sourceProvider;

  public VideoRepositoryImpl_Factory(Provider<VideoDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public VideoRepositoryImpl get() {
    return newInstance(sourceProvider.get());
  }

  // Same result as the constructor; the provider stays unresolved until get().
  public static VideoRepositoryImpl_Factory create(Provider<VideoDataSource> sourceProvider) {
    return new VideoRepositoryImpl_Factory(sourceProvider);
  }

  public static VideoRepositoryImpl newInstance(VideoDataSource source) {
    return new VideoRepositoryImpl(source);
  }
}
