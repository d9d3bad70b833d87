/*
 * Supplies PrivacyPolicyUiUseCase objects by reading one PrivacyPolicyRepository from an injected
 * provider and handing it to the use case constructor. create wraps the provider, get resolves it
 * and calls newInstance, and each get call builds a new use case because the provider is the only
 * field.
 */
package com.zenvitec.buzzad.benefit.privacy.domain.usecase;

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
public final class PrivacyPolicyUiUseCase_Factory implements Factory<PrivacyPolicyUiUseCase> {
  private final Provider<PrivacyPolicyRepository> privacyPolicyRepositoryProvider;

  public PrivacyPolicyUiUseCase_Factory(
      Provider<PrivacyPolicyRepository> privacyPolicyRepositoryProvider) {
    this.privacyPolicyRepositoryProvider = privacyPolicyRepositoryProvider;
  }

  @Override
  public PrivacyPolicyUiUseCase get() {
    // The provider is resolved on each call, so two use cases share a repository only if the
    // provider returns the same object.
    return newInstance(privacyPolicyRepositoryProvider.get());
  }

  public static PrivacyPolicyUiUseCase_Factory create(
      Provider<PrivacyPolicyRepository> privacyPolicyRepositoryProvider) {
    return new PrivacyPolicyUiUseCase_Factory(privacyPolicyRepositoryProvider);
  }

  public static PrivacyPolicyUiUseCase newInstance(PrivacyPolicyRepository privacyPolicyRepository) {
    return new PrivacyPolicyUiUseCase(privacyPolicyRepository);
  }
}
