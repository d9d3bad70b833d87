/*
 * Supplies the base URL string by delegating each get() to PopModule.provideBaseUrl through the
 * static provideBaseUrl helper.
 */
package com.zenvitec.buzzad.benefit.pop.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PopModule_ProvideBaseUrlFactory implements Factory<String> {
  private final PopModule popModule;

  public PopModule_ProvideBaseUrlFactory(PopModule module) {
    this.popModule = module;
  }

  @Override
  public String get() {
    return provideBaseUrl(popModule);
  }

  public static PopModule_ProvideBaseUrlFactory create(PopModule module) {
    return new PopModule_ProvideBaseUrlFactory(module);
  }

  public static String provideBaseUrl(PopModule instance) {
    // A null URL from the module fails here with a NullPointerException carrying this message
    // instead of spreading through the graph.
    return Preconditions.checkNotNull(instance.provideBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
