/*
 * Fills the seven use-case fields of an ExternalAuthViewManager through Dagger's MembersInjector
 * contract. The providers arrive once, through the constructor or create, and are kept in final
 * fields. Each injectMembers call takes one value from every provider and hands it to a matching
 * static inject method, and that method writes one field on the instance. The static inject
 * methods can also be called on their own to set a single field. None of them reads another field,
 * so the order of the writes does not change the result.
 */
package com.zenvitec.buzzad.benefit.extauth.presentation;

import com.zenvitec.buzzad.benefit.extauth.domain.usecase.GetExternalAuthAccountAuthorizationStateUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.GetExternalAuthViewClosedObservableUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthAccountIdUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthCurrentProviderUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.ResetExternalAuthAccountIdUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.ResetExternalAuthCurrentProviderUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.ResetExternalAuthSessionUseCase;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * The only state is the seven final provider references, so one injector can be reused for any
 * number of ExternalAuthViewManager instances.
 */
public final class ExternalAuthViewManager_MembersInjector implements MembersInjector<ExternalAuthViewManager> {
  private final Provider<LoadExternalAuthAccountIdUseCase> loadAccountIdUseCaseProvider;

  private final Provider<LoadExternalAuthCurrentProviderUseCase> loadCurrentProviderUseCaseProvider;

  private final Provider<GetExternalAuthAccountAuthorizationStateUseCase> accountAuthorizationStateUseCaseProvider;

  private final Provider<ResetExternalAuthSessionUseCase> resetSessionUseCaseProvider;

  private final Provider<ResetExternalAuthAccountIdUseCase> resetAccountIdUseCaseProvider;

  private final Provider<ResetExternalAuthCurrentProviderUseCase> resetCurrentProviderUseCaseProvider;

  private final Provider<GetExternalAuthViewClosedObservableUseCase> viewClosedObservableUseCaseProvider;

  /**
   * Each argument is stored in the field for its type, even where the parameter name differs from
   * the field name, for example provideResetExternalAuthSessionUsecaseProvider goes into
   * resetSessionUseCaseProvider. All seven types are distinct, so passing the arguments in the
   * wrong order fails to compile.
   */
  public ExternalAuthViewManager_MembersInjector(
      Provider<LoadExternalAuthAccountIdUseCase> loadExternalAuthAccountIdUseCaseProvider,
      Provider<LoadExternalAuthCurrentProviderUseCase> loadExternalAuthCurrentProviderUseCaseProvider,
      Provider<GetExternalAuthAccountAuthorizationStateUseCase> getExternalAuthAccountAuthorizationStateUseCaseProvider,
      Provider<ResetExternalAuthSessionUseCase> provideResetExternalAuthSessionUsecaseProvider,
      Provider<ResetExternalAuthAccountIdUseCase> resetExternalAuthAccountIdUseCaseProvider,
      Provider<ResetExternalAuthCurrentProviderUseCase> resetExternalAuthCurrentProviderUseCaseProvider,
      Provider<GetExternalAuthViewClosedObservableUseCase> getExternalAuthViewClosedObservableUseCaseProvider) {
    this.loadAccountIdUseCaseProvider = loadExternalAuthAccountIdUseCaseProvider;
    this.loadCurrentProviderUseCaseProvider = loadExternalAuthCurrentProviderUseCaseProvider;
    this.accountAuthorizationStateUseCaseProvider = getExternalAuthAccountAuthorizationStateUseCaseProvider;
    this.resetSessionUseCaseProvider = provideResetExternalAuthSessionUsecaseProvider;
    this.resetAccountIdUseCaseProvider = resetExternalAuthAccountIdUseCaseProvider;
    this.resetCurrentProviderUseCaseProvider = resetExternalAuthCurrentProviderUseCaseProvider;
    this.viewClosedObservableUseCaseProvider = getExternalAuthViewClosedObservableUseCaseProvider;
  }

  /**
   * Static entry point that does the same as the constructor and takes the arguments in the same
   * order.
   */
  public static MembersInjector<ExternalAuthViewManager> create(
      Provider<LoadExternalAuthAccountIdUseCase> loadExternalAuthAccountIdUseCaseProvider,
      Provider<LoadExternalAuthCurrentProviderUseCase> loadExternalAuthCurrentProviderUseCaseProvider,
      Provider<GetExternalAuthAccountAuthorizationStateUseCase> getExternalAuthAccountAuthorizationStateUseCaseProvider,
      Provider<ResetExternalAuthSessionUseCase> provideResetExternalAuthSessionUsecaseProvider,
      Provider<ResetExternalAuthAccountIdUseCase> resetExternalAuthAccountIdUseCaseProvider,
      Provider<ResetExternalAuthCurrentProviderUseCase> resetExternalAuthCurrentProviderUseCaseProvider,
      Provider<GetExternalAuthViewClosedObservableUseCase> getExternalAuthViewClosedObservableUseCaseProvider) {
    return new ExternalAuthViewManager_MembersInjector(loadExternalAuthAccountIdUseCaseProvider, loadExternalAuthCurrentProviderUseCaseProvider, getExternalAuthAccountAuthorizationStateUseCaseProvider, provideResetExternalAuthSessionUsecaseProvider, resetExternalAuthAccountIdUseCaseProvider, resetExternalAuthCurrentProviderUseCaseProvider, getExternalAuthViewClosedObservableUseCaseProvider);
  }

  /**
   * The annotation names the target field by its fully qualified name, so it has to match the
   * field that the method body assigns.
   */
  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.extauth.presentation.ExternalAuthViewManager.loadExternalAuthAccountIdUseCase")
  public static void injectLoadExternalAuthAccountIdUseCase(
      ExternalAuthViewManager instance,
      LoadExternalAuthAccountIdUseCase loadExternalAuthAccountIdUseCase) {
    // The field is written directly, so ExternalAuthViewManager must not declare it private. There
    // is no null check, so passing null leaves the field null.
    instance.loadExternalAuthAccountIdUseCase = loadExternalAuthAccountIdUseCase;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.extauth.presentation.ExternalAuthViewManager.loadExternalAuthCurrentProviderUseCase")
  public static void injectLoadExternalAuthCurrentProviderUseCase(
      ExternalAuthViewManager instance,
      LoadExternalAuthCurrentProviderUseCase loadExternalAuthCurrentProviderUseCase) {
    instance.loadExternalAuthCurrentProviderUseCase = loadExternalAuthCurrentProviderUseCase;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.extauth.presentation.ExternalAuthViewManager.getExternalAuthAccountAuthorizationStateUseCase")
  public static void injectGetExternalAuthAccountAuthorizationStateUseCase(
      ExternalAuthViewManager instance,
      GetExternalAuthAccountAuthorizationStateUseCase getExternalAuthAccountAuthorizationStateUseCase) {
    instance.getExternalAuthAccountAuthorizationStateUseCase = getExternalAuthAccountAuthorizationStateUseCase;
  }

  /**
   * The target field keeps the spelling provideResetExternalAuthSessionUsecase, so any rename of
   * that field has to change this string, the method name and the assignment together.
   */
  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.extauth.presentation.ExternalAuthViewManager.provideResetExternalAuthSessionUsecase")
  public static void injectProvideResetExternalAuthSessionUsecase(
      ExternalAuthViewManager instance,
      ResetExternalAuthSessionUseCase provideResetExternalAuthSessionUsecase) {
    instance.provideResetExternalAuthSessionUsecase = provideResetExternalAuthSessionUsecase;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.extauth.presentation.ExternalAuthViewManager.resetExternalAuthAccountIdUseCase")
  public static void injectResetExternalAuthAccountIdUseCase(
      ExternalAuthViewManager instance,
      ResetExternalAuthAccountIdUseCase resetExternalAuthAccountIdUseCase) {
    instance.resetExternalAuthAccountIdUseCase = resetExternalAuthAccountIdUseCase;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.extauth.presentation.ExternalAuthViewManager.resetExternalAuthCurrentProviderUseCase")
  public static void injectResetExternalAuthCurrentProviderUseCase(
      ExternalAuthViewManager instance,
      ResetExternalAuthCurrentProviderUseCase resetExternalAuthCurrentProviderUseCase) {
    // Like the other setters, this replaces whatever value the field already held, so injecting
    // the same instance twice overwrites the earlier values.
    instance.resetExternalAuthCurrentProviderUseCase = resetExternalAuthCurrentProviderUseCase;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.extauth.presentation.ExternalAuthViewManager.getExternalAuthViewClosedObservableUseCase")
  public static void injectGetExternalAuthViewClosedObservableUseCase(
      ExternalAuthViewManager instance,
      GetExternalAuthViewClosedObservableUseCase getExternalAuthViewClosedObservableUseCase) {
    instance.getExternalAuthViewClosedObservableUseCase = getExternalAuthViewClosedObservableUseCase;
  }

  /**
   * Each provider's get is called once per injected instance. Whether two instances receive the
   * same object depends on how that provider is bound, not on this class.
   */
  @Override
  public void injectMembers(ExternalAuthViewManager instance) {
    // If a provider's get throws here or in a later line, injection stops at that point. Fields
    // assigned earlier stay set and later fields keep their previous values.
    injectLoadExternalAuthAccountIdUseCase(instance, loadAccountIdUseCaseProvider.get());
    injectLoadExternalAuthCurrentProviderUseCase(instance, loadCurrentProviderUseCaseProvider.get());
    injectGetExternalAuthAccountAuthorizationStateUseCase(instance, accountAuthorizationStateUseCaseProvider.get());
    injectProvideResetExternalAuthSessionUsecase(instance, resetSessionUseCaseProvider.get());
    injectResetExternalAuthAccountIdUseCase(instance, resetAccountIdUseCaseProvider.get());
    injectResetExternalAuthCurrentProviderUseCase(instance, resetCurrentProviderUseCaseProvider.get());
    injectGetExternalAuthViewClosedObservableUseCase(instance, viewClosedObservableUseCaseProvider.get());
  }
}
