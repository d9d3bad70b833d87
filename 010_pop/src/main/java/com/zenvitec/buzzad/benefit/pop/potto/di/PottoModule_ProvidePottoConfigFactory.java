/*
 * Supplies a PottoConfig built from a pop unit id string and the base benefit config. Each get()
 * reads both providers and forwards their values to PottoModule.INSTANCE.providePottoConfig, whose
 * result is checked for null before it is returned.
 */
package com.zenvitec.buzzad.benefit.pop.potto.di;

import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig;
import com.zenvitec.buzzad.benefit.pop.potto.PottoConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PottoModule_ProvidePottoConfigFactory implements Factory<PottoConfig> {
  private final Provider<String> popUnitIdProvider;

  private final Provider<BuzzAdBenefitBaseConfig> configProvider;

  public PottoModule_ProvidePottoConfigFactory(Provider<String> popUnitIdProvider,
      Provider<BuzzAdBenefitBaseConfig> configProvider) {
    this.popUnitIdProvider = popUnitIdProvider;
    this.configProvider = configProvider;
  }

  @Override
  public PottoConfig get() {
    // The unit id provider is read before the config provider on every call, and neither value is
    // cached by this factory.
    return providePottoConfig(popUnitIdProvider.get(), configProvider.get());
  }

  public static PottoModule_ProvidePottoConfigFactory create(Provider<String> popUnitIdProvider,
      Provider<BuzzAdBenefitBaseConfig> configProvider) {
    return new PottoModule_ProvidePottoConfigFactory(popUnitIdProvider, configProvider);
  }

  public static PottoConfig providePottoConfig(String popUnitId, BuzzAdBenefitBaseConfig config) {
    // If the module returns null, this throws instead of passing null on.
    return Preconditions.checkNotNull(PottoModule.INSTANCE.providePottoConfig(popUnitId, config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
