/*
 * Fills the two config fields of a DefaultPopHeaderViewAdapter from Dagger providers. create or
 * the constructor stores the providers. injectMembers reads each provider once and writes the
 * local config and the remote config through the static inject methods. Those methods can also set
 * one field directly.
 */
package com.zenvitec.buzzad.benefit.pop;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class DefaultPopHeaderViewAdapter_MembersInjector implements MembersInjector<DefaultPopHeaderViewAdapter> {
  private final Provider<PopConfig> popConfigProvider;

  private final Provider<PopRemoteConfig> popRemoteConfigProvider;

  /**
   * Stores the providers without calling them, so neither config is resolved until injection
   * happens.
   */
  public DefaultPopHeaderViewAdapter_MembersInjector(Provider<PopConfig> popConfigProvider,
      Provider<PopRemoteConfig> popRemoteConfigProvider) {
    this.popConfigProvider = popConfigProvider;
    this.popRemoteConfigProvider = popRemoteConfigProvider;
  }

  public static MembersInjector<DefaultPopHeaderViewAdapter> create(
      Provider<PopConfig> popConfigProvider, Provider<PopRemoteConfig> popRemoteConfigProvider) {
    return new DefaultPopHeaderViewAdapter_MembersInjector(popConfigProvider, popRemoteConfigProvider);
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.pop.DefaultPopHeaderViewAdapter.popConfig")
  public static void injectPopConfig(DefaultPopHeaderViewAdapter instance, PopConfig popConfig) {
    instance.popConfig = popConfig;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.pop.DefaultPopHeaderViewAdapter.popRemoteConfig")
  public static void injectPopRemoteConfig(DefaultPopHeaderViewAdapter instance,
      PopRemoteConfig popRemoteConfig) {
    instance.popRemoteConfig = popRemoteConfig;
  }

  /**
   * The local config is set before the remote config. If the remote provider throws, popConfig is
   * still assigned.
   */
  @Override
  public void injectMembers(DefaultPopHeaderViewAdapter instance) {
    injectPopConfig(instance, popConfigProvider.get());
    injectPopRemoteConfig(instance, popRemoteConfigProvider.get());
  }
}
