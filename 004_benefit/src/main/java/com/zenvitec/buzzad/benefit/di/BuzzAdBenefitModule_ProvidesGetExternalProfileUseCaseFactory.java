/*
 * Supplies GetExternalProfileUseCase instances by passing the BuzzAdBenefitBaseComponent taken
 * from a provider to BuzzAdBenefitModule.INSTANCE, and refuses a null result. The static
 * providesGetExternalProfileUseCase method does the actual work, so code that already holds a base
 * component can call it without building a factory, as DaggerBuzzAdBenefitComponent does.
 */
package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BuzzAdBenefitModule_ProvidesGetExternalProfileUseCaseFactory implements Factory<GetExternalProfileUseCase> {
  private final Provider<BuzzAdBenefitBaseComponent> baseComponentProvider;

  public BuzzAdBenefitModule_ProvidesGetExternalProfileUseCaseFactory(
      Provider<BuzzAdBenefitBaseComponent> baseComponentProvider) {
    this.baseComponentProvider = baseComponentProvider;
  }

  @Override
  public GetExternalProfileUseCase get() {
    // Nothing is kept here: each get() reads the provider again and calls the module method again.
    return providesGetExternalProfileUseCase(baseComponentProvider.get());
  }

  public static BuzzAdBenefitModule_ProvidesGetExternalProfileUseCaseFactory create(
      Provider<BuzzAdBenefitBaseComponent> baseComponentProvider) {
    return new BuzzAdBenefitModule_ProvidesGetExternalProfileUseCaseFactory(baseComponentProvider);
  }

  public static GetExternalProfileUseCase providesGetExternalProfileUseCase(
      BuzzAdBenefitBaseComponent baseComponent) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(BuzzAdBenefitModule.INSTANCE.providesGetExternalProfileUseCase(baseComponent));
  }
}
