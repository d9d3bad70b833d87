/*
 * Builds FeedHandler objects in two phases: constructor arguments first, then the static inject
 * helpers of FeedHandler_MembersInjector. get() creates the handler with a feed config, unit
 * manager, app id and privacy policy manager. It then passes the instance and nine further
 * provider values to the injector helpers one after another before returning it. Four of those
 * later values have the same types as the constructor arguments but come from separate providers.
 * The AppId qualifier metadata names the qualifier on the String bindings used for the app id.
 */
package com.zenvitec.buzzad.benefit.presentation.feed;

import com.zenvitec.buzzad.benefit.core.unit.UnitManager;
import com.zenvitec.buzzad.benefit.feed.benefithub.usecase.RemoteRetrieveTotalRewardUseCase;
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.domain.LocalComputeTotalRewardUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.domain.PreloaderUseCase;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.zenvitec.dagger.base.qualifier.AppId")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeedHandler_Factory implements Factory<FeedHandler> {
  // Providers for the four constructor arguments. Each is read once per get() call, before any
  // injection step.
  private final Provider<FeedConfig> feedConfigProvider;

  private final Provider<UnitManager> unitManagerProvider;

  private final Provider<String> appIdProvider;

  private final Provider<PrivacyPolicyManager> privacyPolicyManagerProvider;

  // Second set of providers for the same four types, used after construction. They are distinct
  // constructor parameters, so they can be bound separately from the constructor providers.
  private final Provider<FeedConfig> injectedFeedConfigProvider;

  private final Provider<PrivacyPolicyManager> injectedPrivacyPolicyManagerProvider;

  private final Provider<UnitManager> injectedUnitManagerProvider;

  private final Provider<String> injectedAppIdProvider;

  private final Provider<FeedItemLoaderManager> feedItemLoaderManagerProvider;

  private final Provider<LocalComputeTotalRewardUseCase> localComputeTotalRewardUseCaseProvider;

  private final Provider<RemoteRetrieveTotalRewardUseCase> remoteRetrieveTotalRewardUseCaseProvider;

  private final Provider<PreloaderUseCase> preloaderUseCaseProvider;

  private final Provider<IsRestrictedByFamiliesPolicyUseCase> isRestrictedByFamiliesPolicyUseCaseProvider;

  // Takes thirteen providers in a fixed order: four for the constructor, four for injecting the
  // same types again, then five for the remaining injected dependencies. create passes them
  // through in the identical order, so reordering parameters in one place means reordering every
  // caller.
  public FeedHandler_Factory(Provider<FeedConfig> feedConfigProvider,
      Provider<UnitManager> unitManagerProvider, Provider<String> appIdProvider,
      Provider<PrivacyPolicyManager> privacyPolicyManagerProvider,
      Provider<FeedConfig> injectedFeedConfigProvider,
      Provider<PrivacyPolicyManager> injectedPrivacyPolicyManagerProvider,
      Provider<UnitManager> injectedUnitManagerProvider, Provider<String> injectedAppIdProvider,
      Provider<FeedItemLoaderManager> feedItemLoaderManagerProvider,
      Provider<LocalComputeTotalRewardUseCase> localComputeTotalRewardUseCaseProvider,
      Provider<RemoteRetrieveTotalRewardUseCase> remoteRetrieveTotalRewardUseCaseProvider,
      Provider<PreloaderUseCase> preloaderUseCaseProvider,
      Provider<IsRestrictedByFamiliesPolicyUseCase> isRestrictedByFamiliesPolicyUseCaseProvider) {
    this.feedConfigProvider = feedConfigProvider;
    this.unitManagerProvider = unitManagerProvider;
    this.appIdProvider = appIdProvider;
    this.privacyPolicyManagerProvider = privacyPolicyManagerProvider;
    this.injectedFeedConfigProvider = injectedFeedConfigProvider;
    this.injectedPrivacyPolicyManagerProvider = injectedPrivacyPolicyManagerProvider;
    this.injectedUnitManagerProvider = injectedUnitManagerProvider;
    this.injectedAppIdProvider = injectedAppIdProvider;
    this.feedItemLoaderManagerProvider = feedItemLoaderManagerProvider;
    this.localComputeTotalRewardUseCaseProvider = localComputeTotalRewardUseCaseProvider;
    this.remoteRetrieveTotalRewardUseCaseProvider = remoteRetrieveTotalRewardUseCaseProvider;
    this.preloaderUseCaseProvider = preloaderUseCaseProvider;
    this.isRestrictedByFamiliesPolicyUseCaseProvider = isRestrictedByFamiliesPolicyUseCaseProvider;
  }

  @Override
  public FeedHandler get() {
    // The instance must exist before the inject helpers can be called. The constructor therefore
    // sees only its four arguments, and any work it does cannot use the nine values injected
    // below.
    FeedHandler instance = newInstance(feedConfigProvider.get(), unitManagerProvider.get(), appIdProvider.get(), privacyPolicyManagerProvider.get());
    // Injection runs in a fixed sequence: feed config, privacy policy manager, unit manager and
    // app id, then loader manager, the two reward use cases, preloader and families policy use
    // case. Each provider is read exactly once per call.
    FeedHandler_MembersInjector.injectFeedConfig(instance, injectedFeedConfigProvider.get());
    FeedHandler_MembersInjector.injectPrivacyPolicyManager(instance, injectedPrivacyPolicyManagerProvider.get());
    FeedHandler_MembersInjector.injectUnitManager(instance, injectedUnitManagerProvider.get());
    FeedHandler_MembersInjector.injectAppId(instance, injectedAppIdProvider.get());
    FeedHandler_MembersInjector.injectFeedItemLoaderManager(instance, feedItemLoaderManagerProvider.get());
    FeedHandler_MembersInjector.injectLocalComputeTotalRewardUseCase(instance, localComputeTotalRewardUseCaseProvider.get());
    FeedHandler_MembersInjector.injectRemoteRetrieveTotalRewardUseCase(instance, remoteRetrieveTotalRewardUseCaseProvider.get());
    FeedHandler_MembersInjector.injectPreloaderUseCase(instance, preloaderUseCaseProvider.get());
    FeedHandler_MembersInjector.injectIsRestrictedByFamiliesPolicyUseCase(instance, isRestrictedByFamiliesPolicyUseCaseProvider.get());
    // The handler is returned only after all nine inject calls finish. If any provider throws, the
    // exception leaves get() and the partly injected instance is dropped.
    return instance;
  }

  public static FeedHandler_Factory create(Provider<FeedConfig> feedConfigProvider,
      Provider<UnitManager> unitManagerProvider, Provider<String> appIdProvider,
      Provider<PrivacyPolicyManager> privacyPolicyManagerProvider,
      Provider<FeedConfig> injectedFeedConfigProvider,
      Provider<PrivacyPolicyManager> injectedPrivacyPolicyManagerProvider,
      Provider<UnitManager> injectedUnitManagerProvider, Provider<String> injectedAppIdProvider,
      Provider<FeedItemLoaderManager> feedItemLoaderManagerProvider,
      Provider<LocalComputeTotalRewardUseCase> localComputeTotalRewardUseCaseProvider,
      Provider<RemoteRetrieveTotalRewardUseCase> remoteRetrieveTotalRewardUseCaseProvider,
      Provider<PreloaderUseCase> preloaderUseCaseProvider,
      Provider<IsRestrictedByFamiliesPolicyUseCase> isRestrictedByFamiliesPolicyUseCaseProvider) {
    return new FeedHandler_Factory(feedConfigProvider, unitManagerProvider, appIdProvider, privacyPolicyManagerProvider, injectedFeedConfigProvider, injectedPrivacyPolicyManagerProvider, injectedUnitManagerProvider, injectedAppIdProvider, feedItemLoaderManagerProvider, localComputeTotalRewardUseCaseProvider, remoteRetrieveTotalRewardUseCaseProvider, preloaderUseCaseProvider, isRestrictedByFamiliesPolicyUseCaseProvider);
  }

  // Builds the handler from its four constructor arguments alone. Callers that use this directly
  // get none of the injected members, unlike callers of get().
  public static FeedHandler newInstance(FeedConfig feedConfig, UnitManager unitManager,
      String appId, PrivacyPolicyManager privacyPolicyManager) {
    return new FeedHandler(feedConfig, unitManager, appId, privacyPolicyManager);
  }
}
