/*
 * Builds ExternalAuthViewModel instances through Dagger's Factory interface. Eight providers are
 * stored at construction. Each get call takes one value from each provider and passes them to
 * newInstance, which calls the ExternalAuthViewModel constructor. Callers that already hold the
 * eight dependencies can call newInstance directly and skip the providers. Every get call ends in
 * a new constructor call, so two calls never return the same view model object from this class.
 */
package com.zenvitec.buzzad.benefit.extauth.presentation.viewmodel;

import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.SetPointInfoUsecase;
import com.zenvitec.buzzad.benefit.extauth.bi.ExtauthEventTracker;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.GetExternalAuthAccountUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.GetExternalAuthProvidersUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.ResetExternalAuthSessionUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.SaveExternalAuthAccountIdUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.SaveExternalAuthCurrentProviderUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.SetExternalAuthViewClosedUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger's Factory extends Provider, so this object can be passed wherever a Provider of
 * ExternalAuthViewModel is expected.
 */
public final class ExternalAuthViewModel_Factory implements Factory<ExternalAuthViewModel> {
  private final Provider<ResetExternalAuthSessionUseCase> resetSessionUseCaseProvider;

  private final Provider<SaveExternalAuthAccountIdUseCase> saveAccountIdUseCaseProvider;

  private final Provider<GetExternalAuthAccountUseCase> accountUseCaseProvider;

  private final Provider<GetExternalAuthProvidersUseCase> providersUseCaseProvider;

  private final Provider<SaveExternalAuthCurrentProviderUseCase> saveCurrentProviderUseCaseProvider;

  private final Provider<SetExternalAuthViewClosedUsecase> setViewClosedUseCaseProvider;

  private final Provider<ExtauthEventTracker> eventTrackerProvider;

  private final Provider<SetPointInfoUsecase> setPointInfoUseCaseProvider;

  /**
   * Parameters are stored one to one in the fields of the same type. eventTrackerProvider and
   * setPointInfoUseCaseProvider keep their names, and the others are stored under shorter field
   * names.
   */
  public ExternalAuthViewModel_Factory(
      Provider<ResetExternalAuthSessionUseCase> resetExternalAuthSessionUseCaseProvider,
      Provider<SaveExternalAuthAccountIdUseCase> saveExternalAuthAccountIdUseCaseProvider,
      Provider<GetExternalAuthAccountUseCase> getExternalAuthAccountUseCaseProvider,
      Provider<GetExternalAuthProvidersUseCase> getExternalAuthProvidersUseCaseProvider,
      Provider<SaveExternalAuthCurrentProviderUseCase> saveExternalAuthCurrentProviderUseCaseProvider,
      Provider<SetExternalAuthViewClosedUsecase> setExternalAuthViewClosedUseCaseProvider,
      Provider<ExtauthEventTracker> eventTrackerProvider,
      Provider<SetPointInfoUsecase> setPointInfoUseCaseProvider) {
    this.resetSessionUseCaseProvider = resetExternalAuthSessionUseCaseProvider;
    this.saveAccountIdUseCaseProvider = saveExternalAuthAccountIdUseCaseProvider;
    this.accountUseCaseProvider = getExternalAuthAccountUseCaseProvider;
    this.providersUseCaseProvider = getExternalAuthProvidersUseCaseProvider;
    this.saveCurrentProviderUseCaseProvider = saveExternalAuthCurrentProviderUseCaseProvider;
    this.setViewClosedUseCaseProvider = setExternalAuthViewClosedUseCaseProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.setPointInfoUseCaseProvider = setPointInfoUseCaseProvider;
  }

  @Override
  public ExternalAuthViewModel get() {
    // Java evaluates the arguments left to right, so the providers are asked in declaration order.
    // If any get throws, no view model is built and the providers already asked are not rolled
    // back.
    return newInstance(resetSessionUseCaseProvider.get(), saveAccountIdUseCaseProvider.get(), accountUseCaseProvider.get(), providersUseCaseProvider.get(), saveCurrentProviderUseCaseProvider.get(), setViewClosedUseCaseProvider.get(), eventTrackerProvider.get(), setPointInfoUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor that takes the same eight providers in the same order.
   */
  public static ExternalAuthViewModel_Factory create(
      Provider<ResetExternalAuthSessionUseCase> resetExternalAuthSessionUseCaseProvider,
      Provider<SaveExternalAuthAccountIdUseCase> saveExternalAuthAccountIdUseCaseProvider,
      Provider<GetExternalAuthAccountUseCase> getExternalAuthAccountUseCaseProvider,
      Provider<GetExternalAuthProvidersUseCase> getExternalAuthProvidersUseCaseProvider,
      Provider<SaveExternalAuthCurrentProviderUseCase> saveExternalAuthCurrentProviderUseCaseProvider,
      Provider<SetExternalAuthViewClosedUsecase> setExternalAuthViewClosedUseCaseProvider,
      Provider<ExtauthEventTracker> eventTrackerProvider,
      Provider<SetPointInfoUsecase> setPointInfoUseCaseProvider) {
    return new ExternalAuthViewModel_Factory(resetExternalAuthSessionUseCaseProvider, saveExternalAuthAccountIdUseCaseProvider, getExternalAuthAccountUseCaseProvider, getExternalAuthProvidersUseCaseProvider, saveExternalAuthCurrentProviderUseCaseProvider, setExternalAuthViewClosedUseCaseProvider, eventTrackerProvider, setPointInfoUseCaseProvider);
  }

  /**
   * The parameter order follows the ExternalAuthViewModel constructor exactly, and the arguments
   * are forwarded without checks, so a null argument reaches the constructor unchanged.
   */
  public static ExternalAuthViewModel newInstance(
      ResetExternalAuthSessionUseCase resetExternalAuthSessionUseCase,
      SaveExternalAuthAccountIdUseCase saveExternalAuthAccountIdUseCase,
      GetExternalAuthAccountUseCase getExternalAuthAccountUseCase,
      GetExternalAuthProvidersUseCase getExternalAuthProvidersUseCase,
      SaveExternalAuthCurrentProviderUseCase saveExternalAuthCurrentProviderUseCase,
      SetExternalAuthViewClosedUsecase setExternalAuthViewClosedUseCase, ExtauthEventTracker eventTracker,
      SetPointInfoUsecase setPointInfoUseCase) {
    // A new view model is built on every call, and nothing is cached here.
    return new ExternalAuthViewModel(resetExternalAuthSessionUseCase, saveExternalAuthAccountIdUseCase, getExternalAuthAccountUseCase, getExternalAuthProvidersUseCase, saveExternalAuthCurrentProviderUseCase, setExternalAuthViewClosedUseCase, eventTracker, setPointInfoUseCase);
  }
}
