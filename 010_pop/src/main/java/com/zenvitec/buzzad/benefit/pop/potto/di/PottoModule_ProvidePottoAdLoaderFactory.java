/*
 * Supplies the NativeAdLoader for Potto ads. Each get() pulls a PottoConfig from its provider and
 * passes it to PottoModule.INSTANCE.providePottoAdLoader, so the loader is built from whatever
 * config that provider yields at that moment.
 */
package com.zenvitec.buzzad.benefit.pop.potto.di;

import com.zenvitec.buzzad.benefit.pop.potto.PottoConfig;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PottoModule_ProvidePottoAdLoaderFactory implements Factory<NativeAdLoader> {
  private final Provider<PottoConfig> pottoConfigProvider;

  public PottoModule_ProvidePottoAdLoaderFactory(Provider<PottoConfig> pottoConfigProvider) {
    this.pottoConfigProvider = pottoConfigProvider;
  }

  @Override
  public NativeAdLoader get() {
    return providePottoAdLoader(pottoConfigProvider.get());
  }

  public static PottoModule_ProvidePottoAdLoaderFactory create(
      Provider<PottoConfig> pottoConfigProvider) {
    return new PottoModule_ProvidePottoAdLoaderFactory(pottoConfigProvider);
  }

  public static NativeAdLoader providePottoAdLoader(PottoConfig pottoConfig) {
    // A null loader from the module is rejected by throwing with the fixed message below; null is
    // never handed to the caller.
    return Preconditions.checkNotNull(PottoModule.INSTANCE.providePottoAdLoader(pottoConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
