/*
 * Supplies a FetchCpsCategoryUseCase to Dagger by taking a BuzzAdBenefitBaseComponent from its
 * provider and asking the shared BuzzAdBenefitModule instance to build the use case from it.
 * Unlike a nullable binding, the module's result is checked here, so null never reaches the
 * injection site.
 */
package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.FetchCpsCategoryUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BuzzAdBenefitModule_ProvidesFetchCpsCategoryUseCaseFactory
    implements Factory<FetchCpsCategoryUseCase> {
  private final Provider<BuzzAdBenefitBaseComponent> baseComponentProvider;

  public BuzzAdBenefitModule_ProvidesFetchCpsCategoryUseCaseFactory(
      Provider<BuzzAdBenefitBaseComponent> baseComponentProvider) {
    this.baseComponentProvider = baseComponentProvider;
  }

  public static BuzzAdBenefitModule_ProvidesFetchCpsCategoryUseCaseFactory create(
      Provider<BuzzAdBenefitBaseComponent> baseComponentProvider) {
    return new BuzzAdBenefitModule_ProvidesFetchCpsCategoryUseCaseFactory(baseComponentProvider);
  }

  public static FetchCpsCategoryUseCase providesFetchCpsCategoryUseCase(
      BuzzAdBenefitBaseComponent baseComponent) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        BuzzAdBenefitModule.INSTANCE.providesFetchCpsCategoryUseCase(baseComponent),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FetchCpsCategoryUseCase get() {
    // Requests the base component from its provider on every get call.
    return providesFetchCpsCategoryUseCase(baseComponentProvider.get());
  }
}
