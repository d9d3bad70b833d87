/*
 * Supplies an optional BuzzAdNavigator derived from BuzzAdBenefitConfig by
 * BuzzAdBenefitModule.INSTANCE. Unlike most factories in this package, both get() and the static
 * provideFeedNavigator are marked @Nullable and pass the module's result through without a null
 * check, so consumers must handle a missing navigator.
 */
package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig;
import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BuzzAdBenefitModule_ProvideFeedNavigatorFactory implements Factory<BuzzAdNavigator> {
  private final Provider<BuzzAdBenefitConfig> configProvider;

  public BuzzAdBenefitModule_ProvideFeedNavigatorFactory(Provider<BuzzAdBenefitConfig> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  @Nullable
  public BuzzAdNavigator get() {
    return provideFeedNavigator(configProvider.get());
  }

  public static BuzzAdBenefitModule_ProvideFeedNavigatorFactory create(
      Provider<BuzzAdBenefitConfig> configProvider) {
    return new BuzzAdBenefitModule_ProvideFeedNavigatorFactory(configProvider);
  }

  @Nullable
  public static BuzzAdNavigator provideFeedNavigator(BuzzAdBenefitConfig config) {
    // No checkNotNullFromProvides call here, so a null navigator from the module reaches the
    // caller unchanged.
    return BuzzAdBenefitModule.INSTANCE.provideFeedNavigator(config);
  }
}
