/*
 * Hands out the PopRemoteConfig returned by PopModule.providePopRemoteConfig, with no other
 * dependencies; get() and the static helper both go through the same null check.
 */
package com.zenvitec.buzzad.benefit.pop.di;

import com.zenvitec.buzzad.benefit.pop.PopRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PopModule_ProvidePopRemoteConfigFactory implements Factory<PopRemoteConfig> {
  private final PopModule popModule;

  public PopModule_ProvidePopRemoteConfigFactory(PopModule module) {
    this.popModule = module;
  }

  @Override
  public PopRemoteConfig get() {
    return providePopRemoteConfig(popModule);
  }

  public static PopModule_ProvidePopRemoteConfigFactory create(PopModule module) {
    return new PopModule_ProvidePopRemoteConfigFactory(module);
  }

  public static PopRemoteConfig providePopRemoteConfig(PopModule instance) {
    // Throws a NullPointerException with the message below when the module returns null.
    return Preconditions.checkNotNull(instance.providePopRemoteConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
