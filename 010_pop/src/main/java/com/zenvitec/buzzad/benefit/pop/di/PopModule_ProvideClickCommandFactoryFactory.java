/*
 * Builds a ClickCommandFactory for Dagger from an Android Context, a unit id string and the base
 * benefit config. Each get() resolves all three from their providers and hands them, with the
 * stored PopModule, to the module's provideClickCommandFactory. The static helper wraps that call
 * in a null check, so the module method must not return null. create() and the constructor only
 * store the module and the providers.
 */
package com.zenvitec.buzzad.benefit.pop.di;

import android.content.Context;

import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig;
import com.zenvitec.buzzad.benefit.presentation.click.ClickCommandFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PopModule_ProvideClickCommandFactoryFactory implements Factory<ClickCommandFactory> {
  private final PopModule popModule;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the unit id that is passed to the module as the second argument; it is read again on
   * every get().
   */
  private final Provider<String> unitIdProvider;

  private final Provider<BuzzAdBenefitBaseConfig> buzzAdBenefitConfigProvider;

  public PopModule_ProvideClickCommandFactoryFactory(PopModule module,
      Provider<Context> contextProvider, Provider<String> unitIdProvider,
      Provider<BuzzAdBenefitBaseConfig> buzzAdBenefitConfigProvider) {
    this.popModule = module;
    this.contextProvider = contextProvider;
    this.unitIdProvider = unitIdProvider;
    this.buzzAdBenefitConfigProvider = buzzAdBenefitConfigProvider;
  }

  @Override
  public ClickCommandFactory get() {
    // Arguments are resolved in the order context, unit id, config, each through its provider at
    // call time, so nothing is kept between calls.
    return provideClickCommandFactory(popModule, contextProvider.get(), unitIdProvider.get(), buzzAdBenefitConfigProvider.get());
  }

  public static PopModule_ProvideClickCommandFactoryFactory create(PopModule module,
      Provider<Context> contextProvider, Provider<String> unitIdProvider,
      Provider<BuzzAdBenefitBaseConfig> buzzAdBenefitConfigProvider) {
    return new PopModule_ProvideClickCommandFactoryFactory(module, contextProvider, unitIdProvider, buzzAdBenefitConfigProvider);
  }

  public static ClickCommandFactory provideClickCommandFactory(PopModule instance, Context context,
      String unitId, BuzzAdBenefitBaseConfig buzzAdBenefitConfig) {
    // If the module returns null, a NullPointerException with the message below is thrown rather
    // than a null ClickCommandFactory being injected.
    return Preconditions.checkNotNull(instance.provideClickCommandFactory(context, unitId, buzzAdBenefitConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
