/*
 * Supplies VideoPostbackRepositoryImpl instances from a provider of VideoPostbackDataSource. The
 * provider is stored at construction or through create(), resolved once per get(), and the
 * resulting source goes to newInstance(), which always calls the repository constructor.
 */
package com.zenvitec.buzzad.benefit.core.video.data.repository;

import com.zenvitec.buzzad.benefit.core.video.data.source.VideoPostbackDataSource;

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
public final class VideoPostbackRepositoryImpl_Factory implements Factory<VideoPostbackRepositoryImpl> {
  private final Provider<VideoPostbackDataSource> sourceProvider;

  public VideoPostbackRepositoryImpl_Factory(Provider<VideoPostbackDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public VideoPostbackRepositoryImpl get() {
    return newInstance(sourceProvider.get());
  }

  public static VideoPostbackRepositoryImpl_Factory create(
      Provider<VideoPostbackDataSource> sourceProvider) {
    return new VideoPostbackRepositoryImpl_Factory(sourceProvider);
  }

  // Callers holding a data source already can use this to build the repository without any
  // provider; the argument is forwarded unchecked.
  public static VideoPostbackRepositoryImpl newInstance(VideoPostbackDataSource source) {
    return new VideoPostbackRepositoryImpl(source);
  }
}
