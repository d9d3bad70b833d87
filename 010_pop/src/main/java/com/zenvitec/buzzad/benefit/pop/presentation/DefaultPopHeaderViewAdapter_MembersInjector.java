/*
 * Fills the popConfig and popRemoteConfig fields of an existing DefaultPopHeaderViewAdapter from
 * two Providers. injectMembers takes one value from each provider and assigns the config first,
 * then the remote config. The static inject methods each do one of these assignments and can be
 * called on their own.
 */
package com.zenvitec.buzzad.benefit.pop.presentation;

import com.zenvitec.buzzad.benefit.pop.PopConfig;
import com.zenvitec.buzzad.benefit.pop.util.PopRemoteConfig;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class DefaultPopHeaderViewAdapter_MembersInjector implements MembersInjector<DefaultPopHeaderViewAdapter> {
  private final Provider<PopConfig> popConfigProvider;

  private final Provider<PopRemoteConfig> popRemoteConfigProvider;

  public DefaultPopHeaderViewAdapter_MembersInjector(Provider<PopConfig> popConfigProvider,
      Provider<PopRemoteConfig> popRemoteConfigProvider) {
    this.popConfigProvider = popConfigProvider;
    this.popRemoteConfigProvider = popRemoteConfigProvider;
  }

  public static MembersInjector<DefaultPopHeaderViewAdapter> create(
      Provider<PopConfig> popConfigProvider, Provider<PopRemoteConfig> popRemoteConfigProvider) {
    return new DefaultPopHeaderViewAdapter_MembersInjector(popConfigProvider, popRemoteConfigProvider);
  }

  /**
   * Each call queries both providers again rather than reusing values from an earlier injection.
   */
  @Override
  public void injectMembers(DefaultPopHeaderViewAdapter instance) {
    injectPopConfig(instance, popConfigProvider.get());
    injectPopRemoteConfig(instance, popRemoteConfigProvider.get());
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.pop.presentation.DefaultPopHeaderViewAdapter.popConfig")
  public static void injectPopConfig(DefaultPopHeaderViewAdapter instance,
      PopConfig popConfig) {
    // This is a direct field assignment, so the target field must stay visible to this class, or
    // this line no longer compiles.
    instance.popConfig = popConfig;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.pop.presentation.DefaultPopHeaderViewAdapter.popRemoteConfig")
  public static void injectPopRemoteConfig(DefaultPopHeaderViewAdapter instance,
      PopRemoteConfig popRemoteConfig) {
    instance.popRemoteConfig = popRemoteConfig;
  }
}
