/*
 * Builds FetchAdUseCase objects for Dagger from four providers. The factory only stores the
 * providers. Each get() call pulls one value from every provider and hands the four values to
 * newInstance, which calls the constructor. Calling create wraps the providers without resolving
 * any of them, so no dependency is requested until get() runs. The argument order in newInstance
 * follows the FetchAdUseCase constructor signature and has to stay in step with it.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.usecase;

import com.zenvitec.buzzad.benefit.core.ad.domain.repository.AdRepository;
import com.zenvitec.buzzad.benefit.core.ad.domain.service.CreativeSupplementService;
import com.zenvitec.buzzad.benefit.core.auth.BuzzAdSessionRepository;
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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FetchAdUseCase_Factory implements Factory<FetchAdUseCase> {
  // The provider fields are read only inside get(). Whether a provider returns a new or a shared
  // object on each call is decided by that provider's binding, not by this class.
  private final Provider<AdRepository> adRepositoryProvider;

  private final Provider<BuzzAdSessionRepository> buzzAdSessionRepositoryProvider;

  private final Provider<CreativeSupplementService> creativeSupplementServiceProvider;

  private final Provider<IsRestrictedByFamiliesPolicyUseCase> isRestrictedByFamiliesPolicyUseCaseProvider;

  public FetchAdUseCase_Factory(Provider<AdRepository> adRepositoryProvider,
      Provider<BuzzAdSessionRepository> buzzAdSessionRepositoryProvider,
      Provider<CreativeSupplementService> creativeSupplementServiceProvider,
      Provider<IsRestrictedByFamiliesPolicyUseCase> isRestrictedByFamiliesPolicyUseCaseProvider) {
    this.adRepositoryProvider = adRepositoryProvider;
    this.buzzAdSessionRepositoryProvider = buzzAdSessionRepositoryProvider;
    this.creativeSupplementServiceProvider = creativeSupplementServiceProvider;
    this.isRestrictedByFamiliesPolicyUseCaseProvider = isRestrictedByFamiliesPolicyUseCaseProvider;
  }

  @Override
  public FetchAdUseCase get() {
    // The providers are resolved in field order on every call, and nothing is cached here. Each
    // get() therefore constructs a distinct FetchAdUseCase, even when the dependencies it receives
    // are shared.
    return newInstance(adRepositoryProvider.get(), buzzAdSessionRepositoryProvider.get(), creativeSupplementServiceProvider.get(), isRestrictedByFamiliesPolicyUseCaseProvider.get());
  }

  // This is the static entry point for generated component code. It stores the four providers and
  // calls none of them, so creating the factory never triggers dependency construction.
  public static FetchAdUseCase_Factory create(Provider<AdRepository> adRepositoryProvider,
      Provider<BuzzAdSessionRepository> buzzAdSessionRepositoryProvider,
      Provider<CreativeSupplementService> creativeSupplementServiceProvider,
      Provider<IsRestrictedByFamiliesPolicyUseCase> isRestrictedByFamiliesPolicyUseCaseProvider) {
    return new FetchAdUseCase_Factory(adRepositoryProvider, buzzAdSessionRepositoryProvider, creativeSupplementServiceProvider, isRestrictedByFamiliesPolicyUseCaseProvider);
  }

  // Constructs the use case directly from dependencies the caller already holds, with no provider
  // involved.
  public static FetchAdUseCase newInstance(AdRepository adRepository,
      BuzzAdSessionRepository buzzAdSessionRepository,
      CreativeSupplementService creativeSupplementService,
      IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCase) {
    return new FetchAdUseCase(adRepository, buzzAdSessionRepository, creativeSupplementService, isRestrictedByFamiliesPolicyUseCase);
  }
}
