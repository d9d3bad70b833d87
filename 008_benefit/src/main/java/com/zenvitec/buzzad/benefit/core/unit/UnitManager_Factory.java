/*
 * Builds UnitManager objects for Dagger from four providers: a BenefitSettingsMapper, the fetch
 * and get benefit-unit use cases, and a families-policy restriction use case. The constructor and
 * create() only store the providers. get() reads one value from each provider and passes them to
 * newInstance, which calls the UnitManager constructor directly. Nothing is cached, so each get()
 * yields a new UnitManager built from whatever the providers return at that moment.
 */
package com.zenvitec.buzzad.benefit.core.unit;

import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;
import com.zenvitec.lib.unit.domain.FetchBenefitUnitUseCase;
import com.zenvitec.lib.unit.domain.GetBenefitUnitUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "ProtoTypeFileNotInterface"
})
public final class UnitManager_Factory implements Factory<UnitManager> {
  private final Provider<BenefitSettingsMapper> benefitSettingsMapperProvider;

  private final Provider<FetchBenefitUnitUseCase> fetchBenefitUnitUseCaseProvider;

  private final Provider<GetBenefitUnitUseCase> getBenefitUnitUseCaseProvider;

  private final Provider<IsRestrictedByFamiliesPolicyUseCase> isRestrictedByFamiliesPolicyUseCaseProvider;

  public UnitManager_Factory(Provider<BenefitSettingsMapper> benefitSettingsMapperProvider,
      Provider<FetchBenefitUnitUseCase> fetchBenefitUnitUseCaseProvider,
      Provider<GetBenefitUnitUseCase> getBenefitUnitUseCaseProvider,
      Provider<IsRestrictedByFamiliesPolicyUseCase> isRestrictedByFamiliesPolicyUseCaseProvider) {
    this.benefitSettingsMapperProvider = benefitSettingsMapperProvider;
    this.fetchBenefitUnitUseCaseProvider = fetchBenefitUnitUseCaseProvider;
    this.getBenefitUnitUseCaseProvider = getBenefitUnitUseCaseProvider;
    this.isRestrictedByFamiliesPolicyUseCaseProvider = isRestrictedByFamiliesPolicyUseCaseProvider;
  }

  @Override
  public UnitManager get() {
    // The four providers are read left to right, in the same order as the UnitManager constructor
    // parameters; if any provider throws, no UnitManager is built.
    return newInstance(benefitSettingsMapperProvider.get(), fetchBenefitUnitUseCaseProvider.get(), getBenefitUnitUseCaseProvider.get(), isRestrictedByFamiliesPolicyUseCaseProvider.get());
  }

  public static UnitManager_Factory create(
      Provider<BenefitSettingsMapper> benefitSettingsMapperProvider,
      Provider<FetchBenefitUnitUseCase> fetchBenefitUnitUseCaseProvider,
      Provider<GetBenefitUnitUseCase> getBenefitUnitUseCaseProvider,
      Provider<IsRestrictedByFamiliesPolicyUseCase> isRestrictedByFamiliesPolicyUseCaseProvider) {
    // Same effect as the constructor: the providers are stored, not read.
    return new UnitManager_Factory(benefitSettingsMapperProvider, fetchBenefitUnitUseCaseProvider, getBenefitUnitUseCaseProvider, isRestrictedByFamiliesPolicyUseCaseProvider);
  }

  // Direct construction path for when the four dependencies are already at hand; the argument
  // order must match the UnitManager constructor.
  public static UnitManager newInstance(BenefitSettingsMapper benefitSettingsMapper,
      FetchBenefitUnitUseCase fetchBenefitUnitUseCase,
      GetBenefitUnitUseCase getBenefitUnitUseCase,
      IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCase) {
    return new UnitManager(benefitSettingsMapper, fetchBenefitUnitUseCase, getBenefitUnitUseCase, isRestrictedByFamiliesPolicyUseCase);
  }
}
