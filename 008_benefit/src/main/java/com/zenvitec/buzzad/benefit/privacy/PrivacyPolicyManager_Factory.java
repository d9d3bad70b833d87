/*
 * Dagger factory for PrivacyPolicyManager, which needs a grant use case and a UI use case. The
 * factory keeps one provider for each. Every get call asks both providers for a value and passes
 * the results to the manager's constructor. newInstance builds a manager directly from given use
 * cases, without going through the providers.
 */
package com.zenvitec.buzzad.benefit.privacy;

import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase;
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyUiUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivacyPolicyManager_Factory implements Factory<PrivacyPolicyManager> {
  private final Provider<PrivacyPolicyGrantUseCase> grantUseCaseProvider;

  private final Provider<PrivacyPolicyUiUseCase> uiUseCaseProvider;

  public PrivacyPolicyManager_Factory(Provider<PrivacyPolicyGrantUseCase> grantUseCaseProvider,
      Provider<PrivacyPolicyUiUseCase> uiUseCaseProvider) {
    this.grantUseCaseProvider = grantUseCaseProvider;
    this.uiUseCaseProvider = uiUseCaseProvider;
  }

  /**
   * Asks for the grant use case first, then the UI use case, and builds a new manager on every
   * call; no manager is cached here.
   */
  @Override
  public PrivacyPolicyManager get() {
    return newInstance(grantUseCaseProvider.get(), uiUseCaseProvider.get());
  }

  /**
   * Unlike the no-argument factories, this returns a new factory on each call, bound to the given
   * providers.
   */
  public static PrivacyPolicyManager_Factory create(
      Provider<PrivacyPolicyGrantUseCase> grantUseCaseProvider,
      Provider<PrivacyPolicyUiUseCase> uiUseCaseProvider) {
    return new PrivacyPolicyManager_Factory(grantUseCaseProvider, uiUseCaseProvider);
  }

  public static PrivacyPolicyManager newInstance(PrivacyPolicyGrantUseCase grantUseCase,
      PrivacyPolicyUiUseCase uiUseCase) {
    return new PrivacyPolicyManager(grantUseCase, uiUseCase);
  }
}
