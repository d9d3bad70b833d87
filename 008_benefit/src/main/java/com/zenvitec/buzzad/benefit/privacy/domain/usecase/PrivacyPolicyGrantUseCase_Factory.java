/*
 * Builds PrivacyPolicyGrantUseCase objects for Dagger by taking a PrivacyPolicyRepository and a
 * PrivacyPolicyEventManager from two injected providers and passing them to the use case
 * constructor. create wraps a pair of providers in a new factory. get resolves both providers and
 * hands the values to newInstance, which makes the plain constructor call. Only the providers are
 * stored, so each get call constructs a separate use case.
 */
package com.zenvitec.buzzad.benefit.privacy.domain.usecase;

import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyEventManager;
import com.zenvitec.buzzad.benefit.privacy.domain.repository.PrivacyPolicyRepository;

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
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class PrivacyPolicyGrantUseCase_Factory implements Factory<PrivacyPolicyGrantUseCase> {
  // Queried again on every get call, so whether the repository is shared across use cases depends
  // entirely on this provider.
  private final Provider<PrivacyPolicyRepository> privacyPolicyRepositoryProvider;

  private final Provider<PrivacyPolicyEventManager> privacyPolicyEventManagerProvider;

  public PrivacyPolicyGrantUseCase_Factory(
      Provider<PrivacyPolicyRepository> privacyPolicyRepositoryProvider,
      Provider<PrivacyPolicyEventManager> privacyPolicyEventManagerProvider) {
    this.privacyPolicyRepositoryProvider = privacyPolicyRepositoryProvider;
    this.privacyPolicyEventManagerProvider = privacyPolicyEventManagerProvider;
  }

  @Override
  public PrivacyPolicyGrantUseCase get() {
    // The repository is resolved before the event manager, the same order as the constructor
    // parameters in newInstance.
    return newInstance(privacyPolicyRepositoryProvider.get(), privacyPolicyEventManagerProvider.get());
  }

  public static PrivacyPolicyGrantUseCase_Factory create(
      Provider<PrivacyPolicyRepository> privacyPolicyRepositoryProvider,
      Provider<PrivacyPolicyEventManager> privacyPolicyEventManagerProvider) {
    return new PrivacyPolicyGrantUseCase_Factory(privacyPolicyRepositoryProvider, privacyPolicyEventManagerProvider);
  }

  // Static path that skips the providers, for callers that already hold both dependencies.
  public static PrivacyPolicyGrantUseCase newInstance(
      PrivacyPolicyRepository privacyPolicyRepository,
      PrivacyPolicyEventManager privacyPolicyEventManager) {
    return new PrivacyPolicyGrantUseCase(privacyPolicyRepository, privacyPolicyEventManager);
  }
}
