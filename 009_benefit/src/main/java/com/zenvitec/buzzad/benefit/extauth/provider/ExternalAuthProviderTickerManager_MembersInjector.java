/*
 * Fills the three use-case fields of an existing ExternalAuthProviderTickerManager: one that loads
 * the current provider, one that increments the ad click count and one that loads that count.
 * create wraps three providers, and injectMembers draws one value from each and passes it to the
 * matching static injector. The static injectors can also be called with ready-built objects,
 * which is how DaggerExtauthProviderComponent uses them.
 */
package com.zenvitec.buzzad.benefit.extauth.provider;

import com.zenvitec.buzzad.benefit.extauth.domain.usecase.IncrementExternalAuthAdClickCountUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthAdClickCountUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthCurrentProviderUseCase;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ExternalAuthProviderTickerManager_MembersInjector implements MembersInjector<ExternalAuthProviderTickerManager> {
  /**
   * Held as providers so that values are fetched only when injectMembers runs, not when this
   * injector is built.
   */
  private final Provider<LoadExternalAuthCurrentProviderUseCase> loadExternalAuthCurrentProviderUseCaseProvider;

  /**
   * The increment and load click-count use cases come from separate providers, so whether both
   * work on the same stored count depends on what those providers build, not on this class.
   */
  private final Provider<IncrementExternalAuthAdClickCountUseCase> incrementExternalAuthAdClickCountUseCaseProvider;

  private final Provider<LoadExternalAuthAdClickCountUseCase> loadExternalAuthAdClickCountUseCaseProvider;

  public ExternalAuthProviderTickerManager_MembersInjector(
      Provider<LoadExternalAuthCurrentProviderUseCase> loadExternalAuthCurrentProviderUseCaseProvider,
      Provider<IncrementExternalAuthAdClickCountUseCase> incrementExternalAuthAdClickCountUseCaseProvider,
      Provider<LoadExternalAuthAdClickCountUseCase> loadExternalAuthAdClickCountUseCaseProvider) {
    this.loadExternalAuthCurrentProviderUseCaseProvider = loadExternalAuthCurrentProviderUseCaseProvider;
    this.incrementExternalAuthAdClickCountUseCaseProvider = incrementExternalAuthAdClickCountUseCaseProvider;
    this.loadExternalAuthAdClickCountUseCaseProvider = loadExternalAuthAdClickCountUseCaseProvider;
  }

  public static MembersInjector<ExternalAuthProviderTickerManager> create(
      Provider<LoadExternalAuthCurrentProviderUseCase> loadExternalAuthCurrentProviderUseCaseProvider,
      Provider<IncrementExternalAuthAdClickCountUseCase> incrementExternalAuthAdClickCountUseCaseProvider,
      Provider<LoadExternalAuthAdClickCountUseCase> loadExternalAuthAdClickCountUseCaseProvider) {
    return new ExternalAuthProviderTickerManager_MembersInjector(loadExternalAuthCurrentProviderUseCaseProvider, incrementExternalAuthAdClickCountUseCaseProvider, loadExternalAuthAdClickCountUseCaseProvider);
  }

  /**
   * Writes directly to the ticker manager's field, so that field must be accessible from this
   * package. A null argument is stored as is, with no check.
   */
  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.extauth.provider.ExternalAuthProviderTickerManager.loadExternalAuthCurrentProviderUseCase")
  public static void injectLoadExternalAuthCurrentProviderUseCase(
      ExternalAuthProviderTickerManager instance,
      LoadExternalAuthCurrentProviderUseCase loadExternalAuthCurrentProviderUseCase) {
    instance.loadExternalAuthCurrentProviderUseCase = loadExternalAuthCurrentProviderUseCase;
  }

  /**
   * The annotation records the fully qualified field this method targets and must stay in step
   * with the field name in ExternalAuthProviderTickerManager.
   */
  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.extauth.provider.ExternalAuthProviderTickerManager.incrementExternalAuthAdClickCountUseCase")
  public static void injectIncrementExternalAuthAdClickCountUseCase(
      ExternalAuthProviderTickerManager instance,
      IncrementExternalAuthAdClickCountUseCase incrementExternalAuthAdClickCountUseCase) {
    instance.incrementExternalAuthAdClickCountUseCase = incrementExternalAuthAdClickCountUseCase;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.extauth.provider.ExternalAuthProviderTickerManager.loadExternalAuthAdClickCountUseCase")
  public static void injectLoadExternalAuthAdClickCountUseCase(
      ExternalAuthProviderTickerManager instance,
      LoadExternalAuthAdClickCountUseCase loadExternalAuthAdClickCountUseCase) {
    instance.loadExternalAuthAdClickCountUseCase = loadExternalAuthAdClickCountUseCase;
  }

  @Override
  public void injectMembers(ExternalAuthProviderTickerManager instance) {
    // Providers are asked in field order: current provider, then increment, then load click count.
    // Each call overwrites whatever the fields held before.
    injectLoadExternalAuthCurrentProviderUseCase(instance, loadExternalAuthCurrentProviderUseCaseProvider.get());
    injectIncrementExternalAuthAdClickCountUseCase(instance, incrementExternalAuthAdClickCountUseCaseProvider.get());
    injectLoadExternalAuthAdClickCountUseCase(instance, loadExternalAuthAdClickCountUseCaseProvider.get());
  }
}
