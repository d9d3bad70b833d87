/*
 * Creates CustomPreviewMessageRepositoryImpl instances for dependency injection from four
 * Providers: a remote config source, a state source, a local config source and the pop remote
 * config. get() pulls one value from each provider and hands them to newInstance, which calls the
 * repository constructor in that fixed order. create and newInstance let callers build the factory
 * or the repository directly.
 */
package com.zenvitec.buzzad.benefit.pop.preview.data.repository;

import com.zenvitec.buzzad.benefit.pop.preview.data.CustomPreviewMessageConfigDataSource;
import com.zenvitec.buzzad.benefit.pop.preview.data.CustomPreviewMessageStateDataSource;
import com.zenvitec.buzzad.benefit.pop.util.PopRemoteConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CustomPreviewMessageRepositoryImpl_Factory implements Factory<CustomPreviewMessageRepositoryImpl> {
  /**
   * The remote and local config sources share the type CustomPreviewMessageConfigDataSource, so
   * only their position in the argument lists keeps them apart.
   */
  private final Provider<CustomPreviewMessageConfigDataSource> configRemoteDataSourceProvider;

  private final Provider<CustomPreviewMessageStateDataSource> stateDataSourceProvider;

  private final Provider<CustomPreviewMessageConfigDataSource> configLocalDataSourceProvider;

  private final Provider<PopRemoteConfig> popRemoteConfigProvider;

  public CustomPreviewMessageRepositoryImpl_Factory(
      Provider<CustomPreviewMessageConfigDataSource> customPreviewMessageConfigRemoteDataSourceProvider,
      Provider<CustomPreviewMessageStateDataSource> customPreviewMessageStateDataSourceProvider,
      Provider<CustomPreviewMessageConfigDataSource> customPreviewMessageConfigLocalDataSourceProvider,
      Provider<PopRemoteConfig> popRemoteConfigProvider) {
    this.configRemoteDataSourceProvider = customPreviewMessageConfigRemoteDataSourceProvider;
    this.stateDataSourceProvider = customPreviewMessageStateDataSourceProvider;
    this.configLocalDataSourceProvider = customPreviewMessageConfigLocalDataSourceProvider;
    this.popRemoteConfigProvider = popRemoteConfigProvider;
  }

  @Override
  public CustomPreviewMessageRepositoryImpl get() {
    // The argument order must match the constructor: remote config source, state source, local
    // config source, then remote config. Swapping the first and third would still compile but
    // would hand the repository its two config sources reversed.
    return newInstance(configRemoteDataSourceProvider.get(), stateDataSourceProvider.get(), configLocalDataSourceProvider.get(), popRemoteConfigProvider.get());
  }

  public static CustomPreviewMessageRepositoryImpl_Factory create(
      Provider<CustomPreviewMessageConfigDataSource> customPreviewMessageConfigRemoteDataSourceProvider,
      Provider<CustomPreviewMessageStateDataSource> customPreviewMessageStateDataSourceProvider,
      Provider<CustomPreviewMessageConfigDataSource> customPreviewMessageConfigLocalDataSourceProvider,
      Provider<PopRemoteConfig> popRemoteConfigProvider) {
    return new CustomPreviewMessageRepositoryImpl_Factory(customPreviewMessageConfigRemoteDataSourceProvider, customPreviewMessageStateDataSourceProvider, customPreviewMessageConfigLocalDataSourceProvider, popRemoteConfigProvider);
  }

  public static CustomPreviewMessageRepositoryImpl newInstance(
      CustomPreviewMessageConfigDataSource customPreviewMessageConfigRemoteDataSource,
      CustomPreviewMessageStateDataSource customPreviewMessageStateDataSource,
      CustomPreviewMessageConfigDataSource customPreviewMessageConfigLocalDataSource,
      PopRemoteConfig popRemoteConfig) {
    // A new repository is constructed on every call; nothing is cached here.
    return new CustomPreviewMessageRepositoryImpl(customPreviewMessageConfigRemoteDataSource, customPreviewMessageStateDataSource, customPreviewMessageConfigLocalDataSource, popRemoteConfig);
  }
}
