/*
 * Fills in fourteen dependencies of a BenefitHubFragmentViewModelFactory after that object already
 * exists, taking each value from its own javax.inject Provider. The providers are handed over
 * once, through the constructor or the static create method, and kept in final fields. Each later
 * call to injectMembers asks every provider for a value and writes it into the target. Twelve
 * values go straight into fields of the target, and the last two go through its setter methods.
 * The static inject methods each handle one dependency and can also be called on their own,
 * without building an injector.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub;

import android.content.Context;

import com.zenvitec.buzzad.benefit.base.internal.luckybox.presentation.LuckyBoxService;
import com.zenvitec.buzzad.benefit.core.auth.AuthManager;
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase;
import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase;
import com.zenvitec.buzzad.benefit.feed.benefithub.adid.AdIdChangeTrackService;
import com.zenvitec.buzzad.benefit.feed.benefithub.popmodal.OptInPopUseCase;
import com.zenvitec.buzzad.benefit.feed.benefithub.usecase.RemoteRetrieveTotalRewardUseCase;
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedBannerConfigRepository;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedItemLoaderManager;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedRemoteConfigService;
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector for BenefitHubFragmentViewModelFactory, so it sets members
 * on an instance someone else has already constructed rather than creating one. It holds no state
 * besides its final providers, so one injector can serve many instances.
 */
@QualifierMetadata
@DaggerGenerated
public final class BenefitHubFragmentViewModelFactory_MembersInjector implements MembersInjector<BenefitHubFragmentViewModelFactory> {
  /**
   * Each provider field matches one dependency of the target. The constructor, create and
   * injectMembers all list them in the same order, and the order of get calls in injectMembers is
   * the order in which the target's members are filled.
   */
  private final Provider<Context> contextProvider;

  private final Provider<FeedRemoteConfigService> feedRemoteConfigServiceProvider;

  private final Provider<LuckyBoxService> luckyBoxServiceProvider;

  private final Provider<BaseRewardUseCase> baseRewardUseCaseProvider;

  private final Provider<PrivacyPolicyManager> privacyPolicyManagerProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<FeedItemLoaderManager> feedItemLoaderManagerProvider;

  private final Provider<OptInPopUseCase> optInPopUseCaseProvider;

  private final Provider<FeedBannerConfigRepository> feedBannerConfigRepositoryProvider;

  private final Provider<RemoteRetrieveTotalRewardUseCase> remoteRetrieveTotalRewardUseCaseProvider;

  private final Provider<IsRestrictedByFamiliesPolicyUseCase> isRestrictedByFamiliesPolicyUseCaseProvider;

  private final Provider<AdIdChangeTrackService> adIdChangeTrackServiceProvider;

  private final Provider<SdkFeedGame> sdkFeedGameProvider;

  private final Provider<GetExternalProfileUseCase> getExternalProfileUseCaseProvider;

  /**
   * Stores the providers without calling them and without null checks, so nothing is resolved at
   * construction time. A null provider only fails, with a NullPointerException, when injectMembers
   * reaches its get call.
   */
  public BenefitHubFragmentViewModelFactory_MembersInjector(
    Provider<Context> contextProvider,
    Provider<FeedRemoteConfigService> feedRemoteConfigServiceProvider,
    Provider<LuckyBoxService> luckyBoxServiceProvider,
    Provider<BaseRewardUseCase> baseRewardUseCaseProvider,
    Provider<PrivacyPolicyManager> privacyPolicyManagerProvider,
    Provider<AuthManager> authManagerProvider,
    Provider<FeedItemLoaderManager> feedItemLoaderManagerProvider,
    Provider<OptInPopUseCase> optInPopUseCaseProvider,
    Provider<FeedBannerConfigRepository> feedBannerConfigRepositoryProvider,
    Provider<RemoteRetrieveTotalRewardUseCase> remoteRetrieveTotalRewardUseCaseProvider,
    Provider<IsRestrictedByFamiliesPolicyUseCase> isRestrictedByFamiliesPolicyUseCaseProvider,
    Provider<AdIdChangeTrackService> adIdChangeTrackServiceProvider,
    Provider<SdkFeedGame> sdkFeedGameProvider,
    Provider<GetExternalProfileUseCase> getExternalProfileUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.feedRemoteConfigServiceProvider = feedRemoteConfigServiceProvider;
    this.luckyBoxServiceProvider = luckyBoxServiceProvider;
    this.baseRewardUseCaseProvider = baseRewardUseCaseProvider;
    this.privacyPolicyManagerProvider = privacyPolicyManagerProvider;
    this.authManagerProvider = authManagerProvider;
    this.feedItemLoaderManagerProvider = feedItemLoaderManagerProvider;
    this.optInPopUseCaseProvider = optInPopUseCaseProvider;
    this.feedBannerConfigRepositoryProvider = feedBannerConfigRepositoryProvider;
    this.remoteRetrieveTotalRewardUseCaseProvider = remoteRetrieveTotalRewardUseCaseProvider;
    this.isRestrictedByFamiliesPolicyUseCaseProvider = isRestrictedByFamiliesPolicyUseCaseProvider;
    this.adIdChangeTrackServiceProvider = adIdChangeTrackServiceProvider;
    this.sdkFeedGameProvider = sdkFeedGameProvider;
    this.getExternalProfileUseCaseProvider = getExternalProfileUseCaseProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface and does no more than pass the
   * same fourteen providers, in the same order, to the constructor. Because every parameter has a
   * different type, putting a provider in the wrong position fails to compile rather than
   * injecting the wrong object.
   */
  public static MembersInjector<BenefitHubFragmentViewModelFactory> create(
      Provider<Context> contextProvider,
      Provider<FeedRemoteConfigService> feedRemoteConfigServiceProvider,
      Provider<LuckyBoxService> luckyBoxServiceProvider,
      Provider<BaseRewardUseCase> baseRewardUseCaseProvider,
      Provider<PrivacyPolicyManager> privacyPolicyManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<FeedItemLoaderManager> feedItemLoaderManagerProvider,
      Provider<OptInPopUseCase> optInPopUseCaseProvider,
      Provider<FeedBannerConfigRepository> feedBannerConfigRepositoryProvider,
      Provider<RemoteRetrieveTotalRewardUseCase> remoteRetrieveTotalRewardUseCaseProvider,
      Provider<IsRestrictedByFamiliesPolicyUseCase> isRestrictedByFamiliesPolicyUseCaseProvider,
      Provider<AdIdChangeTrackService> adIdChangeTrackServiceProvider,
      Provider<SdkFeedGame> sdkFeedGameProvider,
      Provider<GetExternalProfileUseCase> getExternalProfileUseCaseProvider) {
    return new BenefitHubFragmentViewModelFactory_MembersInjector(contextProvider, feedRemoteConfigServiceProvider, luckyBoxServiceProvider, baseRewardUseCaseProvider, privacyPolicyManagerProvider, authManagerProvider, feedItemLoaderManagerProvider, optInPopUseCaseProvider, feedBannerConfigRepositoryProvider, remoteRetrieveTotalRewardUseCaseProvider, isRestrictedByFamiliesPolicyUseCaseProvider, adIdChangeTrackServiceProvider, sdkFeedGameProvider, getExternalProfileUseCaseProvider);
  }

  /**
   * Calls get on each provider every time it runs, so whether the target receives a new object or
   * a shared one depends on how each provider is bound, not on this class. The steps run in a
   * fixed order with no rollback: if, say, the fifth provider throws, the first four members are
   * already set on the instance and the remaining ten are left untouched.
   */
  @Override
  public void injectMembers(BenefitHubFragmentViewModelFactory instance) {
    // A provider that returns null is not caught here, and the null is written into the target as
    // is.
    injectContext(instance, contextProvider.get());
    injectFeedRemoteConfigService(instance, feedRemoteConfigServiceProvider.get());
    injectLuckyBoxService(instance, luckyBoxServiceProvider.get());
    injectBaseRewardUseCase(instance, baseRewardUseCaseProvider.get());
    injectPrivacyPolicyManager(instance, privacyPolicyManagerProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectFeedItemLoaderManager(instance, feedItemLoaderManagerProvider.get());
    injectOptInPopUseCase(instance, optInPopUseCaseProvider.get());
    injectFeedBannerConfigRepository(instance, feedBannerConfigRepositoryProvider.get());
    injectRemoteRetrieveTotalRewardUseCase(instance, remoteRetrieveTotalRewardUseCaseProvider.get());
    injectIsRestrictedByFamiliesPolicyUseCase(instance, isRestrictedByFamiliesPolicyUseCaseProvider.get());
    injectAdIdChangeTrackService(instance, adIdChangeTrackServiceProvider.get());
    // The value taken from sdkFeedGameProvider is handed to setBuzzRoulette. The two setter-based
    // steps come last, after all twelve direct field writes, so any logic in those setters that
    // reads the other injected fields finds them already assigned within the same call.
    injectSetBuzzRoulette(instance, sdkFeedGameProvider.get());
    injectSetGetExternalProfileUseCase(instance, getExternalProfileUseCaseProvider.get());
  }

  /**
   * The annotation records the fully qualified name of the field this method writes. This class
   * writes instance.context directly, so that field must not be private, or this method stops
   * compiling.
   */
  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModelFactory.context")
  public static void injectContext(BenefitHubFragmentViewModelFactory instance, Context context) {
    // Plain assignment with no check, which overwrites any value the field already held. Calling
    // injectMembers twice on one instance replaces every injected member with new provider
    // results.
    instance.context = context;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModelFactory.feedRemoteConfigService")
  public static void injectFeedRemoteConfigService(BenefitHubFragmentViewModelFactory instance,
      FeedRemoteConfigService feedRemoteConfigService) {
    instance.feedRemoteConfigService = feedRemoteConfigService;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModelFactory.luckyBoxService")
  public static void injectLuckyBoxService(BenefitHubFragmentViewModelFactory instance,
      LuckyBoxService luckyBoxService) {
    instance.luckyBoxService = luckyBoxService;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModelFactory.baseRewardUseCase")
  public static void injectBaseRewardUseCase(BenefitHubFragmentViewModelFactory instance,
      BaseRewardUseCase baseRewardUseCase) {
    instance.baseRewardUseCase = baseRewardUseCase;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModelFactory.privacyPolicyManager")
  public static void injectPrivacyPolicyManager(BenefitHubFragmentViewModelFactory instance,
      PrivacyPolicyManager privacyPolicyManager) {
    instance.privacyPolicyManager = privacyPolicyManager;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModelFactory.authManager")
  public static void injectAuthManager(BenefitHubFragmentViewModelFactory instance,
      AuthManager authManager) {
    instance.authManager = authManager;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModelFactory.feedItemLoaderManager")
  public static void injectFeedItemLoaderManager(BenefitHubFragmentViewModelFactory instance,
      FeedItemLoaderManager feedItemLoaderManager) {
    instance.feedItemLoaderManager = feedItemLoaderManager;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModelFactory.optInPopUseCase")
  public static void injectOptInPopUseCase(BenefitHubFragmentViewModelFactory instance,
      OptInPopUseCase optInPopUseCase) {
    instance.optInPopUseCase = optInPopUseCase;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModelFactory.feedBannerConfigRepository")
  public static void injectFeedBannerConfigRepository(BenefitHubFragmentViewModelFactory instance,
      FeedBannerConfigRepository feedBannerConfigRepository) {
    instance.feedBannerConfigRepository = feedBannerConfigRepository;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModelFactory.remoteRetrieveTotalRewardUseCase")
  public static void injectRemoteRetrieveTotalRewardUseCase(
      BenefitHubFragmentViewModelFactory instance,
      RemoteRetrieveTotalRewardUseCase remoteRetrieveTotalRewardUseCase) {
    instance.remoteRetrieveTotalRewardUseCase = remoteRetrieveTotalRewardUseCase;
  }

  /**
   * Follows the same pattern as the other field injectors: a public static method that can be
   * called directly, for example to set a single dependency on an instance without running the
   * whole injectMembers sequence.
   */
  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModelFactory.isRestrictedByFamiliesPolicyUseCase")
  public static void injectIsRestrictedByFamiliesPolicyUseCase(
      BenefitHubFragmentViewModelFactory instance,
      IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCase) {
    instance.isRestrictedByFamiliesPolicyUseCase = isRestrictedByFamiliesPolicyUseCase;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModelFactory.adIdChangeTrackService")
  public static void injectAdIdChangeTrackService(BenefitHubFragmentViewModelFactory instance,
      AdIdChangeTrackService adIdChangeTrackService) {
    instance.adIdChangeTrackService = adIdChangeTrackService;
  }

  /**
   * Unlike the field injectors above, this method has no field-signature annotation and reaches
   * the target through a method call. The target therefore only needs a setBuzzRoulette that
   * accepts an SdkFeedGame, whatever it does with it. The parameter is named buzzRoulette, though
   * its type is SdkFeedGame.
   */
  public static void injectSetBuzzRoulette(BenefitHubFragmentViewModelFactory instance,
      SdkFeedGame buzzRoulette) {
    instance.setBuzzRoulette(buzzRoulette);
  }

  public static void injectSetGetExternalProfileUseCase(BenefitHubFragmentViewModelFactory instance,
      GetExternalProfileUseCase getExternalProfileUseCase) {
    // Last step of injectMembers. Whatever setGetExternalProfileUseCase does with the value,
    // including any checks or side effects, runs here as part of injection.
    instance.setGetExternalProfileUseCase(getExternalProfileUseCase);
  }
}
