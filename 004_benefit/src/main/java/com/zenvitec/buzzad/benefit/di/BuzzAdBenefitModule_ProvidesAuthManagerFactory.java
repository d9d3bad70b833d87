/*
 * Supplies the AuthManager that BuzzAdBenefitModule.INSTANCE obtains from a BuzzAdBenefitCore;
 * get() reads the core provider and defers to the static providesAuthManager.
 */
package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore;
import com.zenvitec.buzzad.benefit.core.auth.AuthManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BuzzAdBenefitModule_ProvidesAuthManagerFactory implements Factory<AuthManager> {
  /**
   * Core input of the same type that BuzzAdBenefitModule_ProvideCoreFactory returns from
   * provideCore.
   */
  private final Provider<BuzzAdBenefitCore> coreProvider;

  public BuzzAdBenefitModule_ProvidesAuthManagerFactory(Provider<BuzzAdBenefitCore> coreProvider) {
    this.coreProvider = coreProvider;
  }

  @Override
  public AuthManager get() {
    return providesAuthManager(coreProvider.get());
  }

  public static BuzzAdBenefitModule_ProvidesAuthManagerFactory create(
      Provider<BuzzAdBenefitCore> coreProvider) {
    return new BuzzAdBenefitModule_ProvidesAuthManagerFactory(coreProvider);
  }

  public static AuthManager providesAuthManager(BuzzAdBenefitCore core) {
    // A null AuthManager from the module causes a NullPointerException here instead of reaching
    // consumers.
    return Preconditions.checkNotNullFromProvides(BuzzAdBenefitModule.INSTANCE.providesAuthManager(core));
  }
}
