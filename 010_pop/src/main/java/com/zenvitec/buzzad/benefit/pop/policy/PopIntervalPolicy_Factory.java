/*
 * Creates PopIntervalPolicy objects for Dagger from a DataStore, a PopRemoteConfig and a
 * PopConfig. create only wraps the three providers. get resolves the providers when it is called,
 * and newInstance takes values that are already resolved.
 */
package com.zenvitec.buzzad.benefit.pop.policy;

import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.pop.PopConfig;
import com.zenvitec.buzzad.benefit.pop.PopRemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PopIntervalPolicy_Factory implements Factory<PopIntervalPolicy> {
  private final Provider<DataStore> dataStoreProvider;

  private final Provider<PopRemoteConfig> popRemoteConfigProvider;

  private final Provider<PopConfig> popConfigProvider;

  public PopIntervalPolicy_Factory(Provider<DataStore> dataStoreProvider,
      Provider<PopRemoteConfig> popRemoteConfigProvider, Provider<PopConfig> popConfigProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.popRemoteConfigProvider = popRemoteConfigProvider;
    this.popConfigProvider = popConfigProvider;
  }

  @Override
  public PopIntervalPolicy get() {
    // All three providers are queried again on every call, in constructor order, and a new policy
    // is built each time.
    return newInstance(dataStoreProvider.get(), popRemoteConfigProvider.get(), popConfigProvider.get());
  }

  public static PopIntervalPolicy_Factory create(Provider<DataStore> dataStoreProvider,
      Provider<PopRemoteConfig> popRemoteConfigProvider, Provider<PopConfig> popConfigProvider) {
    return new PopIntervalPolicy_Factory(dataStoreProvider, popRemoteConfigProvider, popConfigProvider);
  }

  /**
   * Callers that already hold all three dependencies can use this to skip the providers entirely.
   */
  public static PopIntervalPolicy newInstance(DataStore dataStore,
      PopRemoteConfig popRemoteConfig, PopConfig popConfig) {
    return new PopIntervalPolicy(dataStore, popRemoteConfig, popConfig);
  }
}
