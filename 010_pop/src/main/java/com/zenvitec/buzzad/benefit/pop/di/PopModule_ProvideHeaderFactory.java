/*
 * Yields a string-to-string map from PopModule.provideHeader, passing in the BuzzAdBenefitCore
 * obtained from coreProvider. The factory keeps no map itself; each get() asks the module again,
 * so any caching of the map is left to the module or to the component scope.
 */
package com.zenvitec.buzzad.benefit.pop.di;

import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class PopModule_ProvideHeaderFactory implements Factory<Map<String, String>> {
  private final PopModule popModule;

  private final Provider<BuzzAdBenefitCore> coreProvider;

  public PopModule_ProvideHeaderFactory(PopModule module,
      Provider<BuzzAdBenefitCore> coreProvider) {
    this.popModule = module;
    this.coreProvider = coreProvider;
  }

  @Override
  public Map<String, String> get() {
    return provideHeader(popModule, coreProvider.get());
  }

  public static PopModule_ProvideHeaderFactory create(PopModule module,
      Provider<BuzzAdBenefitCore> coreProvider) {
    return new PopModule_ProvideHeaderFactory(module, coreProvider);
  }

  public static Map<String, String> provideHeader(PopModule instance, BuzzAdBenefitCore core) {
    // A null return from the module raises a NullPointerException with this message; an empty map
    // passes the check.
    return Preconditions.checkNotNull(instance.provideHeader(core), "Cannot return null from a non-@Nullable @Provides method");
  }
}
