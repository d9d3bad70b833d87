/*
 * Builds FeedRemoteConfig instances from four providers: a context, two Strings for the app id and
 * unit id, and the auth manager. The constructor and create only hold the providers. get asks each
 * one for a value on every call and passes the values to newInstance, which can also be called
 * directly with ready values.
 */
package com.zenvitec.buzzad.benefit.presentation.feed;

import android.content.Context;

import com.zenvitec.buzzad.benefit.core.auth.AuthManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedRemoteConfig_Factory implements Factory<FeedRemoteConfig> {
  private final Provider<Context> contextProvider;

  private final Provider<String> appIdProvider;

  /**
   * appId and unitId are both Strings, so only argument position keeps them apart. Swapping them
   * in create or newInstance still compiles but reverses the ids.
   */
  private final Provider<String> unitIdProvider;

  private final Provider<AuthManager> authManagerProvider;

  public FeedRemoteConfig_Factory(Provider<Context> contextProvider,
      Provider<String> appIdProvider, Provider<String> unitIdProvider,
      Provider<AuthManager> authManagerProvider) {
    this.contextProvider = contextProvider;
    this.appIdProvider = appIdProvider;
    this.unitIdProvider = unitIdProvider;
    this.authManagerProvider = authManagerProvider;
  }

  public static FeedRemoteConfig_Factory create(Provider<Context> contextProvider,
      Provider<String> appIdProvider, Provider<String> unitIdProvider,
      Provider<AuthManager> authManagerProvider) {
    return new FeedRemoteConfig_Factory(contextProvider, appIdProvider, unitIdProvider, authManagerProvider);
  }

  public static FeedRemoteConfig newInstance(Context context, String appId, String unitId,
      AuthManager authManager) {
    return new FeedRemoteConfig(context, appId, unitId, authManager);
  }

  @Override
  public FeedRemoteConfig get() {
    return newInstance(contextProvider.get(), appIdProvider.get(), unitIdProvider.get(), authManagerProvider.get());
  }
}
