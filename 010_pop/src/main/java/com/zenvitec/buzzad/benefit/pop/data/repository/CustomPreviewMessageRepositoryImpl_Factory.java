/*
 * Supplies CustomPreviewMessageRepositoryImpl from two config data sources, a state data source
 * and the pop remote config. The two config sources share one type, so only their position tells
 * them apart. The remote source comes first and the local source third, both in the fields and in
 * the constructor call. get resolves all four providers on each call and builds a new repository
 * through newInstance.
 */
package com.zenvitec.buzzad.benefit.pop.data.repository;

import com.zenvitec.buzzad.benefit.pop.PopRemoteConfig;
import com.zenvitec.buzzad.benefit.pop.data.CustomPreviewMessageConfigDataSource;
import com.zenvitec.buzzad.benefit.pop.data.CustomPreviewMessageStateDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomPreviewMessageRepositoryImpl_Factory implements Factory<CustomPreviewMessageRepositoryImpl> {
  private final Provider<CustomPreviewMessageConfigDataSource> remoteConfigDataSource;

  private final Provider<CustomPreviewMessageStateDataSource> stateDataSource;

  /**
   * This field has the same type as remoteConfigDataSource. Swapping the two assignments or
   * arguments would still compile, but the repository would then get its sources in reversed
   * roles.
   */
  private final Provider<CustomPreviewMessageConfigDataSource> localConfigDataSource;

  private final Provider<PopRemoteConfig> popRemoteConfig;

  public CustomPreviewMessageRepositoryImpl_Factory(
      Provider<CustomPreviewMessageConfigDataSource> customPreviewMessageConfigRemoteDataSourceProvider,
      Provider<CustomPreviewMessageStateDataSource> customPreviewMessageStateDataSourceProvider,
      Provider<CustomPreviewMessageConfigDataSource> customPreviewMessageConfigLocalDataSourceProvider,
      Provider<PopRemoteConfig> popRemoteConfigProvider) {
    this.remoteConfigDataSource = customPreviewMessageConfigRemoteDataSourceProvider;
    this.stateDataSource = customPreviewMessageStateDataSourceProvider;
    this.localConfigDataSource = customPreviewMessageConfigLocalDataSourceProvider;
    this.popRemoteConfig = popRemoteConfigProvider;
  }

  public static CustomPreviewMessageRepositoryImpl_Factory create(
      Provider<CustomPreviewMessageConfigDataSource> customPreviewMessageConfigRemoteDataSourceProvider,
      Provider<CustomPreviewMessageStateDataSource> customPreviewMessageStateDataSourceProvider,
      Provider<CustomPreviewMessageConfigDataSource> customPreviewMessageConfigLocalDataSourceProvider,
      Provider<PopRemoteConfig> popRemoteConfigProvider) {
    return new CustomPreviewMessageRepositoryImpl_Factory(customPreviewMessageConfigRemoteDataSourceProvider, customPreviewMessageStateDataSourceProvider, customPreviewMessageConfigLocalDataSourceProvider, popRemoteConfigProvider);
  }

  /**
   * Arguments are forwarded by position. A direct caller must pass the remote config source first,
   * the state source second and the local config source third; the compiler cannot catch a mix-up
   * of the two config sources.
   */
  public static CustomPreviewMessageRepositoryImpl newInstance(
      CustomPreviewMessageConfigDataSource customPreviewMessageConfigRemoteDataSource,
      CustomPreviewMessageStateDataSource customPreviewMessageStateDataSource,
      CustomPreviewMessageConfigDataSource customPreviewMessageConfigLocalDataSource,
      PopRemoteConfig popRemoteConfig) {
    return new CustomPreviewMessageRepositoryImpl(customPreviewMessageConfigRemoteDataSource, customPreviewMessageStateDataSource, customPreviewMessageConfigLocalDataSource, popRemoteConfig);
  }

  @Override
  public CustomPreviewMessageRepositoryImpl get() {
    // Each call queries all four providers afresh, in constructor order, so the repository never
    // reuses a data source unless a provider itself returns a shared one.
    return newInstance(remoteConfigDataSource.get(), stateDataSource.get(), localConfigDataSource.get(), popRemoteConfig.get());
  }
}
