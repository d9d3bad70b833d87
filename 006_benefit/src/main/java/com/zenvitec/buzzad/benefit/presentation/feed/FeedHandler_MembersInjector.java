/*
 * Fills the dependency fields of an already constructed FeedHandler by taking one value from each
 * of nine Providers and assigning it directly to the matching field. The constructor and create
 * only store the providers, and nothing is fetched from them until injectMembers runs. Each call
 * to injectMembers calls get on every provider again, so the same handler or a new one receives
 * whatever those providers return at that moment. The static inject methods each set a single
 * field and can also be called on their own when a caller already holds the value. Because the
 * fields are written directly, they must be accessible from this package.
 */
package com.zenvitec.buzzad.benefit.presentation.feed;

import com.zenvitec.buzzad.benefit.core.unit.UnitManager;
import com.zenvitec.buzzad.benefit.feed.benefithub.usecase.RemoteRetrieveTotalRewardUseCase;
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.domain.LocalComputeTotalRewardUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.domain.PreloaderUseCase;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;
import com.zenvitec.dagger.base.qualifier.AppId;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * The qualifier metadata records that one injected value is bound under AppId, which is how the
 * app id String is kept apart from other String bindings.
 */
@QualifierMetadata("com.zenvitec.dagger.base.qualifier.AppId")
@DaggerGenerated
public final class FeedHandler_MembersInjector implements MembersInjector<FeedHandler> {
  private final Provider<FeedConfig> feedConfigProvider;

  private final Provider<PrivacyPolicyManager> privacyPolicyManagerProvider;

  private final Provider<UnitManager> unitManagerProvider;

  /**
   * Supplies the String bound under the AppId qualifier, not an unqualified String.
   */
  private final Provider<String> appIdProvider;

  private final Provider<FeedItemLoaderManager> feedItemLoaderManagerProvider;

  private final Provider<LocalComputeTotalRewardUseCase> localComputeTotalRewardUseCaseProvider;

  private final Provider<RemoteRetrieveTotalRewardUseCase> remoteRetrieveTotalRewardUseCaseProvider;

  private final Provider<PreloaderUseCase> preloaderUseCaseProvider;

  private final Provider<IsRestrictedByFamiliesPolicyUseCase> isRestrictedByFamiliesPolicyUseCaseProvider;

  /**
   * Only keeps the providers. Building the injector resolves no dependency, so a provider whose
   * value is not ready yet causes no failure here.
   */
  public FeedHandler_MembersInjector(Provider<FeedConfig> feedConfigProvider,
      Provider<PrivacyPolicyManager> privacyPolicyManagerProvider,
      Provider<UnitManager> unitManagerProvider, Provider<String> appIdProvider,
      Provider<FeedItemLoaderManager> feedItemLoaderManagerProvider,
      Provider<LocalComputeTotalRewardUseCase> localComputeTotalRewardUseCaseProvider,
      Provider<RemoteRetrieveTotalRewardUseCase> remoteRetrieveTotalRewardUseCaseProvider,
      Provider<PreloaderUseCase> preloaderUseCaseProvider,
      Provider<IsRestrictedByFamiliesPolicyUseCase> isRestrictedByFamiliesPolicyUseCaseProvider) {
    this.feedConfigProvider = feedConfigProvider;
    this.privacyPolicyManagerProvider = privacyPolicyManagerProvider;
    this.unitManagerProvider = unitManagerProvider;
    this.appIdProvider = appIdProvider;
    this.feedItemLoaderManagerProvider = feedItemLoaderManagerProvider;
    this.localComputeTotalRewardUseCaseProvider = localComputeTotalRewardUseCaseProvider;
    this.remoteRetrieveTotalRewardUseCaseProvider = remoteRetrieveTotalRewardUseCaseProvider;
    this.preloaderUseCaseProvider = preloaderUseCaseProvider;
    this.isRestrictedByFamiliesPolicyUseCaseProvider = isRestrictedByFamiliesPolicyUseCaseProvider;
  }

  /**
   * Static entry point with the same arguments as the constructor. The argument order must match
   * the constructor exactly, since several parameters could be swapped without a type error only
   * where their types match, as with the single String provider.
   */
  public static MembersInjector<FeedHandler> create(Provider<FeedConfig> feedConfigProvider,
      Provider<PrivacyPolicyManager> privacyPolicyManagerProvider,
      Provider<UnitManager> unitManagerProvider, Provider<String> appIdProvider,
      Provider<FeedItemLoaderManager> feedItemLoaderManagerProvider,
      Provider<LocalComputeTotalRewardUseCase> localComputeTotalRewardUseCaseProvider,
      Provider<RemoteRetrieveTotalRewardUseCase> remoteRetrieveTotalRewardUseCaseProvider,
      Provider<PreloaderUseCase> preloaderUseCaseProvider,
      Provider<IsRestrictedByFamiliesPolicyUseCase> isRestrictedByFamiliesPolicyUseCaseProvider) {
    return new FeedHandler_MembersInjector(feedConfigProvider, privacyPolicyManagerProvider, unitManagerProvider, appIdProvider, feedItemLoaderManagerProvider, localComputeTotalRewardUseCaseProvider, remoteRetrieveTotalRewardUseCaseProvider, preloaderUseCaseProvider, isRestrictedByFamiliesPolicyUseCaseProvider);
  }

  /**
   * Resolves and assigns the fields one at a time in the order written. If a provider's get
   * throws, the fields before it are already set and the later ones keep their previous values, so
   * a partly injected handler is possible.
   */
  @Override
  public void injectMembers(FeedHandler instance) {
    injectFeedConfig(instance, feedConfigProvider.get());
    injectPrivacyPolicyManager(instance, privacyPolicyManagerProvider.get());
    injectUnitManager(instance, unitManagerProvider.get());
    injectAppId(instance, appIdProvider.get());
    injectFeedItemLoaderManager(instance, feedItemLoaderManagerProvider.get());
    injectLocalComputeTotalRewardUseCase(instance, localComputeTotalRewardUseCaseProvider.get());
    injectRemoteRetrieveTotalRewardUseCase(instance, remoteRetrieveTotalRewardUseCaseProvider.get());
    injectPreloaderUseCase(instance, preloaderUseCaseProvider.get());
    injectIsRestrictedByFamiliesPolicyUseCase(instance, isRestrictedByFamiliesPolicyUseCaseProvider.get());
  }

  /**
   * The InjectedFieldSignature annotation names the exact FeedHandler field this method writes,
   * one such method per injected field.
   */
  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler.feedConfig")
  public static void injectFeedConfig(FeedHandler instance, FeedConfig feedConfig) {
    instance.feedConfig = feedConfig;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler.privacyPolicyManager")
  public static void injectPrivacyPolicyManager(FeedHandler instance,
      PrivacyPolicyManager privacyPolicyManager) {
    instance.privacyPolicyManager = privacyPolicyManager;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler.unitManager")
  public static void injectUnitManager(FeedHandler instance, UnitManager unitManager) {
    instance.unitManager = unitManager;
  }

  /**
   * Carries the AppId qualifier so the value passed in matches the qualified binding the field
   * expects.
   */
  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler.appId")
  @AppId
  public static void injectAppId(FeedHandler instance, String appId) {
    instance.appId = appId;
  }

  /**
   * Assigns the argument as given, without a null check, so a null value from the caller ends up
   * in the field.
   */
  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler.feedItemLoaderManager")
  public static void injectFeedItemLoaderManager(FeedHandler instance,
      FeedItemLoaderManager feedItemLoaderManager) {
    instance.feedItemLoaderManager = feedItemLoaderManager;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler.localComputeTotalRewardUseCase")
  public static void injectLocalComputeTotalRewardUseCase(FeedHandler instance,
      LocalComputeTotalRewardUseCase localComputeTotalRewardUseCase) {
    instance.localComputeTotalRewardUseCase = localComputeTotalRewardUseCase;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler.remoteRetrieveTotalRewardUseCase")
  public static void injectRemoteRetrieveTotalRewardUseCase(FeedHandler instance,
      RemoteRetrieveTotalRewardUseCase remoteRetrieveTotalRewardUseCase) {
    instance.remoteRetrieveTotalRewardUseCase = remoteRetrieveTotalRewardUseCase;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler.preloaderUseCase")
  public static void injectPreloaderUseCase(FeedHandler instance,
      PreloaderUseCase preloaderUseCase) {
    instance.preloaderUseCase = preloaderUseCase;
  }

  /**
   * Last field set by injectMembers, so it is the one still unset if any earlier provider fails.
   */
  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler.isRestrictedByFamiliesPolicyUseCase")
  public static void injectIsRestrictedByFamiliesPolicyUseCase(FeedHandler instance,
      IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCase) {
    instance.isRestrictedByFamiliesPolicyUseCase = isRestrictedByFamiliesPolicyUseCase;
  }
}
