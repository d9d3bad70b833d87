/*
 * Produces a BIFamiliesPolicyNetworkBlocker for Dagger from an
 * IsRestrictedByFamiliesPolicyUseCase. get() obtains the use case from its provider and passes it
 * to newInstance, so each call returns a new blocker built around whatever use case the provider
 * returns at that moment.
 */
package com.zenvitec.buzzad.benefit.presentation;

import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;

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
    "rawtypes"
})
public final class BIFamiliesPolicyNetworkBlocker_Factory implements Factory<BIFamiliesPolicyNetworkBlocker> {
  private final Provider<IsRestrictedByFamiliesPolicyUseCase> useCaseProvider;

  // The long parameter name becomes useCaseProvider in the field. create() and newInstance take
  // the same single dependency.
  public BIFamiliesPolicyNetworkBlocker_Factory(
      Provider<IsRestrictedByFamiliesPolicyUseCase> isRestrictedByFamiliesPolicyUseCaseProvider) {
    this.useCaseProvider = isRestrictedByFamiliesPolicyUseCaseProvider;
  }

  @Override
  public BIFamiliesPolicyNetworkBlocker get() {
    // The provider is resolved again on each call; an earlier use case is never reused.
    return newInstance(useCaseProvider.get());
  }

  public static BIFamiliesPolicyNetworkBlocker_Factory create(
      Provider<IsRestrictedByFamiliesPolicyUseCase> isRestrictedByFamiliesPolicyUseCaseProvider) {
    return new BIFamiliesPolicyNetworkBlocker_Factory(isRestrictedByFamiliesPolicyUseCaseProvider);
  }

  public static BIFamiliesPolicyNetworkBlocker newInstance(
      IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCase) {
    return new BIFamiliesPolicyNetworkBlocker(isRestrictedByFamiliesPolicyUseCase);
  }
}
