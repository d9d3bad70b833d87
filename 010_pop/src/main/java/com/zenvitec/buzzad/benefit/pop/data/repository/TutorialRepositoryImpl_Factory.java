/*
 * Builds TutorialRepositoryImpl from a tutorial state data source and the pop remote config. Both
 * are kept as providers and resolved on each get, so every call returns a new repository.
 * newInstance lets callers that already hold both values build one without providers.
 */
package com.zenvitec.buzzad.benefit.pop.data.repository;

import com.zenvitec.buzzad.benefit.pop.PopRemoteConfig;
import com.zenvitec.buzzad.benefit.pop.data.TutorialStateDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TutorialRepositoryImpl_Factory implements Factory<TutorialRepositoryImpl> {
  private final Provider<TutorialStateDataSource> tutorialStateDataSource;

  private final Provider<PopRemoteConfig> popRemoteConfig;

  public TutorialRepositoryImpl_Factory(
      Provider<TutorialStateDataSource> tutorialStateDataSourceProvider,
      Provider<PopRemoteConfig> popRemoteConfigProvider) {
    this.tutorialStateDataSource = tutorialStateDataSourceProvider;
    this.popRemoteConfig = popRemoteConfigProvider;
  }

  public static TutorialRepositoryImpl_Factory create(
      Provider<TutorialStateDataSource> tutorialStateDataSourceProvider,
      Provider<PopRemoteConfig> popRemoteConfigProvider) {
    return new TutorialRepositoryImpl_Factory(tutorialStateDataSourceProvider, popRemoteConfigProvider);
  }

  public static TutorialRepositoryImpl newInstance(
      TutorialStateDataSource tutorialStateDataSource, PopRemoteConfig popRemoteConfig) {
    return new TutorialRepositoryImpl(tutorialStateDataSource, popRemoteConfig);
  }

  @Override
  public TutorialRepositoryImpl get() {
    // The state source is resolved before the remote config, matching the constructor's parameter
    // order.
    return newInstance(tutorialStateDataSource.get(), popRemoteConfig.get());
  }
}
