/*
 * Builds the ExternalAuthServiceApi from three session use cases (reset, cache, load) by
 * delegating to ExtauthModule.INSTANCE.provideExternalAuthServiceApi and refusing a null result.
 * The instance form resolves all three providers each time get runs. The static
 * provideExternalAuthServiceApi serves callers that already hold the use cases, as the component's
 * own externalAuthServiceApi method does.
 */
package com.zenvitec.buzzad.benefit.extauth.di;

import com.zenvitec.buzzad.benefit.extauth.data.source.remote.ExternalAuthServiceApi;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.CacheExternalAuthSessionUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthSessionUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.ResetExternalAuthSessionUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExtauthModule_ProvideExternalAuthServiceApiFactory implements Factory<ExternalAuthServiceApi> {
  private final Provider<ResetExternalAuthSessionUseCase> resetUseCaseProvider;

  private final Provider<CacheExternalAuthSessionUseCase> cacheUseCaseProvider;

  private final Provider<LoadExternalAuthSessionUseCase> loadUseCaseProvider;

  public ExtauthModule_ProvideExternalAuthServiceApiFactory(
      Provider<ResetExternalAuthSessionUseCase> resetUseCaseProvider,
      Provider<CacheExternalAuthSessionUseCase> cacheUseCaseProvider,
      Provider<LoadExternalAuthSessionUseCase> loadUseCaseProvider) {
    this.resetUseCaseProvider = resetUseCaseProvider;
    this.cacheUseCaseProvider = cacheUseCaseProvider;
    this.loadUseCaseProvider = loadUseCaseProvider;
  }

  @Override
  public ExternalAuthServiceApi get() {
    // The providers are resolved in argument order reset, cache, load, each on every call; nothing
    // is stored here, so each get hands the module whatever those providers return at that moment.
    return provideExternalAuthServiceApi(resetUseCaseProvider.get(), cacheUseCaseProvider.get(), loadUseCaseProvider.get());
  }

  public static ExtauthModule_ProvideExternalAuthServiceApiFactory create(
      Provider<ResetExternalAuthSessionUseCase> resetUseCaseProvider,
      Provider<CacheExternalAuthSessionUseCase> cacheUseCaseProvider,
      Provider<LoadExternalAuthSessionUseCase> loadUseCaseProvider) {
    return new ExtauthModule_ProvideExternalAuthServiceApiFactory(resetUseCaseProvider, cacheUseCaseProvider, loadUseCaseProvider);
  }

  public static ExternalAuthServiceApi provideExternalAuthServiceApi(
      ResetExternalAuthSessionUseCase resetUseCase, CacheExternalAuthSessionUseCase cacheUseCase,
      LoadExternalAuthSessionUseCase loadUseCase) {
    // A null from the module becomes a NullPointerException carrying this message instead of a
    // null api reaching the remote datasources.
    return Preconditions.checkNotNull(ExtauthModule.INSTANCE.provideExternalAuthServiceApi(resetUseCase, cacheUseCase, loadUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
