/*
 * Supplies the feed unit id string read from BuzzAdBenefitConfig by BuzzAdBenefitModule.INSTANCE;
 * the result may be null and is returned as is.
 */
package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

/**
 * The FeedUnitId qualifier sets this String binding apart from other String bindings such as the
 * AppId-qualified one.
 */
@ScopeMetadata
@QualifierMetadata("com.zenvitec.buzzad.benefit.di.FeedUnitId")
@DaggerGenerated
public final class BuzzAdBenefitModule_ProvideFeedUnitIdFactory implements Factory<String> {
  private final Provider<BuzzAdBenefitConfig> configProvider;

  public BuzzAdBenefitModule_ProvideFeedUnitIdFactory(Provider<BuzzAdBenefitConfig> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  @Nullable
  public String get() {
    return provideFeedUnitId(configProvider.get());
  }

  public static BuzzAdBenefitModule_ProvideFeedUnitIdFactory create(
      Provider<BuzzAdBenefitConfig> configProvider) {
    return new BuzzAdBenefitModule_ProvideFeedUnitIdFactory(configProvider);
  }

  @Nullable
  public static String provideFeedUnitId(BuzzAdBenefitConfig config) {
    // The nullable result passes through without a null check, so a null from the module reaches
    // every consumer of the FeedUnitId string.
    return BuzzAdBenefitModule.INSTANCE.provideFeedUnitId(config);
  }
}
