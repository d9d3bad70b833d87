/*
 * Gives Dagger the banner wrapper built by the base module's providesBuzzBanner, with no inputs.
 * Each get() calls the module method again, because this factory caches nothing itself.
 */
package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.zenvitec.buzzad.benefit.di.BuzzAdBenefitScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BuzzAdBenefitBaseModule_ProvidesBuzzBannerFactory implements Factory<BuzzBannerWrapper> {
  @Override
  public BuzzBannerWrapper get() {
    return providesBuzzBanner();
  }

  // The factory holds no state, so every create() call returns the same shared instance.
  public static BuzzAdBenefitBaseModule_ProvidesBuzzBannerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BuzzBannerWrapper providesBuzzBanner() {
    return Preconditions.checkNotNullFromProvides(BuzzAdBenefitBaseModule.INSTANCE.providesBuzzBanner());
  }

  // The holder class builds that instance only when create() first touches it, and JVM class
  // initialization builds it once.
  private static final class InstanceHolder {
    private static final BuzzAdBenefitBaseModule_ProvidesBuzzBannerFactory INSTANCE = new BuzzAdBenefitBaseModule_ProvidesBuzzBannerFactory();
  }
}
