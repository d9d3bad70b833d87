/*
 * Supplies a BaseRewardUseCase that BuzzAdBenefitModule.INSTANCE derives from a
 * BuzzAdBenefitBaseComponent. get() reads the component provider and passes the value to the
 * static providesBaseRewardUseCase, which rejects a null use case.
 */
package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BuzzAdBenefitModule_ProvidesBaseRewardUseCaseFactory implements Factory<BaseRewardUseCase> {
  /**
   * Component input of the type that BuzzAdBenefitModule_ProvideBaseComponentFactory builds from
   * context, app id, config and Retrofit.
   */
  private final Provider<BuzzAdBenefitBaseComponent> baseComponentProvider;

  public BuzzAdBenefitModule_ProvidesBaseRewardUseCaseFactory(
      Provider<BuzzAdBenefitBaseComponent> baseComponentProvider) {
    this.baseComponentProvider = baseComponentProvider;
  }

  @Override
  public BaseRewardUseCase get() {
    // Each call asks the provider for the component again, then asks the module for a use case
    // from it.
    return providesBaseRewardUseCase(baseComponentProvider.get());
  }

  public static BuzzAdBenefitModule_ProvidesBaseRewardUseCaseFactory create(
      Provider<BuzzAdBenefitBaseComponent> baseComponentProvider) {
    return new BuzzAdBenefitModule_ProvidesBaseRewardUseCaseFactory(baseComponentProvider);
  }

  public static BaseRewardUseCase providesBaseRewardUseCase(
      BuzzAdBenefitBaseComponent baseComponent) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(BuzzAdBenefitModule.INSTANCE.providesBaseRewardUseCase(baseComponent));
  }
}
