/*
 * Supplies NativeToFeedOverlayRepositoryImpl objects to the injection graph, taking the data
 * source typed as NativeToFeedOverlayDataSource from a provider.
 */
package com.zenvitec.buzzad.benefit.presentation.overlay.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class NativeToFeedOverlayRepositoryImpl_Factory implements Factory<NativeToFeedOverlayRepositoryImpl> {
  private final Provider<NativeToFeedOverlayDataSource> dataSourceProvider;

  public NativeToFeedOverlayRepositoryImpl_Factory(
      Provider<NativeToFeedOverlayDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public NativeToFeedOverlayRepositoryImpl get() {
    // Each call fetches a data source from the provider and builds a new repository on it, and
    // nothing is cached in this factory.
    return newInstance(dataSourceProvider.get());
  }

  public static NativeToFeedOverlayRepositoryImpl_Factory create(
      Provider<NativeToFeedOverlayDataSource> dataSourceProvider) {
    return new NativeToFeedOverlayRepositoryImpl_Factory(dataSourceProvider);
  }

  /**
   * Lets callers that already hold a data source build the repository without a provider.
   */
  public static NativeToFeedOverlayRepositoryImpl newInstance(
      NativeToFeedOverlayDataSource dataSource) {
    return new NativeToFeedOverlayRepositoryImpl(dataSource);
  }
}
