/*
 * Fills the two use-case fields of an ExternalAuthProviderManager that already exists, taking one
 * object from each of two providers. create stores the providers, and injectMembers later draws
 * from them for a given manager. The static inject methods can also be called on their own with
 * ready-built objects, which is how DaggerExtauthProviderComponent uses them.
 */
package com.zenvitec.buzzad.benefit.extauth.provider;

import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthAccountIdUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthCurrentProviderUseCase;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ExternalAuthProviderManager_MembersInjector implements MembersInjector<ExternalAuthProviderManager> {
  /**
   * Providers are kept rather than their values, so every injectMembers call asks them again, and
   * which instances a manager receives depends on each provider's own scoping.
   */
  private final Provider<LoadExternalAuthCurrentProviderUseCase> loadExternalAuthCurrentProviderUseCaseProvider;

  private final Provider<LoadExternalAuthAccountIdUseCase> loadExternalAuthAccountIdUseCaseProvider;

  public ExternalAuthProviderManager_MembersInjector(
      Provider<LoadExternalAuthCurrentProviderUseCase> loadExternalAuthCurrentProviderUseCaseProvider,
      Provider<LoadExternalAuthAccountIdUseCase> loadExternalAuthAccountIdUseCaseProvider) {
    this.loadExternalAuthCurrentProviderUseCaseProvider = loadExternalAuthCurrentProviderUseCaseProvider;
    this.loadExternalAuthAccountIdUseCaseProvider = loadExternalAuthAccountIdUseCaseProvider;
  }

  public static MembersInjector<ExternalAuthProviderManager> create(
      Provider<LoadExternalAuthCurrentProviderUseCase> loadExternalAuthCurrentProviderUseCaseProvider,
      Provider<LoadExternalAuthAccountIdUseCase> loadExternalAuthAccountIdUseCaseProvider) {
    return new ExternalAuthProviderManager_MembersInjector(loadExternalAuthCurrentProviderUseCaseProvider, loadExternalAuthAccountIdUseCaseProvider);
  }

  /**
   * Assigns straight into the manager's field, so that field must be visible from this package. No
   * null check is made, so a null argument leaves the field null. The annotation names the exact
   * field this method writes.
   */
  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.extauth.provider.ExternalAuthProviderManager.loadExternalAuthCurrentProviderUseCase")
  public static void injectLoadExternalAuthCurrentProviderUseCase(
      ExternalAuthProviderManager instance,
      LoadExternalAuthCurrentProviderUseCase loadExternalAuthCurrentProviderUseCase) {
    instance.loadExternalAuthCurrentProviderUseCase = loadExternalAuthCurrentProviderUseCase;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.extauth.provider.ExternalAuthProviderManager.loadExternalAuthAccountIdUseCase")
  public static void injectLoadExternalAuthAccountIdUseCase(
      ExternalAuthProviderManager instance,
      LoadExternalAuthAccountIdUseCase loadExternalAuthAccountIdUseCase) {
    instance.loadExternalAuthAccountIdUseCase = loadExternalAuthAccountIdUseCase;
  }

  @Override
  public void injectMembers(ExternalAuthProviderManager instance) {
    // The current-provider use case is requested and assigned before the account-id use case.
    // Calling this again on the same manager replaces both fields with fresh provider results.
    injectLoadExternalAuthCurrentProviderUseCase(instance, loadExternalAuthCurrentProviderUseCaseProvider.get());
    injectLoadExternalAuthAccountIdUseCase(instance, loadExternalAuthAccountIdUseCaseProvider.get());
  }
}
