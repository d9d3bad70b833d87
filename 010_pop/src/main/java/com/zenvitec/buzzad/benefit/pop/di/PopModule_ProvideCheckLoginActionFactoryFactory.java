/*
 * Supplies a CheckLoginActionFactory by handing a Context, a unit id string and a
 * BuzzAdBenefitBaseConfig to PopModule.provideCheckLoginActionFactory. The instance get() pulls
 * each value from its Provider at call time and passes it to the static helper. The static helper
 * can also be called directly with ready values, and it rejects a null result from the module.
 */
package com.zenvitec.buzzad.benefit.pop.di;

import android.content.Context;

import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig;
import com.zenvitec.buzzad.benefit.presentation.login.CheckLoginActionFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class PopModule_ProvideCheckLoginActionFactoryFactory implements Factory<CheckLoginActionFactory> {
  private final PopModule module;

  private final Provider<Context> contextProvider;

  private final Provider<String> unitIdProvider;

  private final Provider<BuzzAdBenefitBaseConfig> buzzAdBenefitConfigProvider;

  public PopModule_ProvideCheckLoginActionFactoryFactory(PopModule module,
      Provider<Context> contextProvider, Provider<String> unitIdProvider,
      Provider<BuzzAdBenefitBaseConfig> buzzAdBenefitConfigProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.unitIdProvider = unitIdProvider;
    this.buzzAdBenefitConfigProvider = buzzAdBenefitConfigProvider;
  }

  @Override
  public CheckLoginActionFactory get() {
    // The providers are queried and the module method is called again on every get(), so this
    // factory itself keeps no result between calls.
    return provideCheckLoginActionFactory(module, contextProvider.get(), unitIdProvider.get(), buzzAdBenefitConfigProvider.get());
  }

  /**
   * Static counterpart of the constructor; it only stores the module and the three providers and
   * resolves none of them yet.
   */
  public static PopModule_ProvideCheckLoginActionFactoryFactory create(PopModule module,
      Provider<Context> contextProvider, Provider<String> unitIdProvider,
      Provider<BuzzAdBenefitBaseConfig> buzzAdBenefitConfigProvider) {
    return new PopModule_ProvideCheckLoginActionFactoryFactory(module, contextProvider, unitIdProvider, buzzAdBenefitConfigProvider);
  }

  public static CheckLoginActionFactory provideCheckLoginActionFactory(PopModule instance,
      Context context, String unitId, BuzzAdBenefitBaseConfig buzzAdBenefitConfig) {
    // Dagger's checkNotNullFromProvides throws a NullPointerException if the module method returns
    // null, so callers never receive a null factory.
    return Preconditions.checkNotNullFromProvides(instance.provideCheckLoginActionFactory(context, unitId, buzzAdBenefitConfig));
  }
}
