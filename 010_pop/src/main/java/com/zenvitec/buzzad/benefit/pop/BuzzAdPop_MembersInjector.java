/*
 * Copies dependencies from eight Dagger providers into the fields of a BuzzAdPop instance. The
 * constructor, or the static create factory, only stores the providers. injectMembers later asks
 * each provider for a value and passes it to a matching static inject method, which assigns a
 * single field. The static methods can also be called on their own to set one field on an existing
 * instance.
 */
package com.zenvitec.buzzad.benefit.pop;

import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker;
import com.zenvitec.buzzad.benefit.pop.domain.CustomPreviewMessageUseCase;
import com.zenvitec.buzzad.benefit.pop.domain.TutorialUseCase;
import com.zenvitec.buzzad.benefit.pop.optin.BuzzAdPopOptInManager;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler;
import com.zenvitec.dagger.base.qualifier.AppId;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class BuzzAdPop_MembersInjector implements MembersInjector<BuzzAdPop> {
  private final Provider<String> appIdProvider;

  private final Provider<PopConfig> popConfigProvider;

  private final Provider<FeedHandler> feedHandlerProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<CustomPreviewMessageUseCase> customPreviewMessageUseCaseProvider;

  private final Provider<TutorialUseCase> tutorialUseCaseProvider;

  private final Provider<BuzzAdPopOptInManager> buzzAdPopOptInManagerProvider;

  private final Provider<PopEventTracker> popEventTrackerProvider;

  /**
   * Providers are stored here but not called, so no dependency is built until injectMembers runs.
   */
  public BuzzAdPop_MembersInjector(Provider<String> appIdProvider,
      Provider<PopConfig> popConfigProvider, Provider<FeedHandler> feedHandlerProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<CustomPreviewMessageUseCase> customPreviewMessageUseCaseProvider,
      Provider<TutorialUseCase> tutorialUseCaseProvider,
      Provider<BuzzAdPopOptInManager> buzzAdPopOptInManagerProvider,
      Provider<PopEventTracker> popEventTrackerProvider) {
    this.appIdProvider = appIdProvider;
    this.popConfigProvider = popConfigProvider;
    this.feedHandlerProvider = feedHandlerProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.customPreviewMessageUseCaseProvider = customPreviewMessageUseCaseProvider;
    this.tutorialUseCaseProvider = tutorialUseCaseProvider;
    this.buzzAdPopOptInManagerProvider = buzzAdPopOptInManagerProvider;
    this.popEventTrackerProvider = popEventTrackerProvider;
  }

  /**
   * Static factory that does the same as the constructor, with the arguments in the same order.
   */
  public static MembersInjector<BuzzAdPop> create(Provider<String> appIdProvider,
      Provider<PopConfig> popConfigProvider, Provider<FeedHandler> feedHandlerProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<CustomPreviewMessageUseCase> customPreviewMessageUseCaseProvider,
      Provider<TutorialUseCase> tutorialUseCaseProvider,
      Provider<BuzzAdPopOptInManager> buzzAdPopOptInManagerProvider,
      Provider<PopEventTracker> popEventTrackerProvider) {
    return new BuzzAdPop_MembersInjector(appIdProvider, popConfigProvider, feedHandlerProvider, dataStoreProvider, customPreviewMessageUseCaseProvider, tutorialUseCaseProvider, buzzAdPopOptInManagerProvider, popEventTrackerProvider);
  }

  /**
   * The AppId qualifier on this method marks which String binding supplies the app id, since a
   * plain String binding would be ambiguous.
   */
  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.pop.BuzzAdPop.appId")
  @AppId
  public static void injectAppId(BuzzAdPop instance, String appId) {
    // Writes the field directly, so BuzzAdPop.appId must be visible from this package, not
    // private.
    instance.appId = appId;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.pop.BuzzAdPop.popConfig")
  public static void injectPopConfig(BuzzAdPop instance, PopConfig popConfig) {
    instance.popConfig = popConfig;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.pop.BuzzAdPop.feedHandler")
  public static void injectFeedHandler(BuzzAdPop instance, FeedHandler feedHandler) {
    instance.feedHandler = feedHandler;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.pop.BuzzAdPop.dataStore")
  public static void injectDataStore(BuzzAdPop instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.pop.BuzzAdPop.customPreviewMessageUseCase")
  public static void injectCustomPreviewMessageUseCase(BuzzAdPop instance,
      CustomPreviewMessageUseCase customPreviewMessageUseCase) {
    instance.customPreviewMessageUseCase = customPreviewMessageUseCase;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.pop.BuzzAdPop.tutorialUseCase")
  public static void injectTutorialUseCase(BuzzAdPop instance, TutorialUseCase tutorialUseCase) {
    instance.tutorialUseCase = tutorialUseCase;
  }

  /**
   * The annotation names the field buzzAdPopOptInManager, but the assignment below writes
   * BuzzAdPop.optInManager.
   */
  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.pop.BuzzAdPop.buzzAdPopOptInManager")
  public static void injectBuzzAdPopOptInManager(BuzzAdPop instance,
      BuzzAdPopOptInManager buzzAdPopOptInManager) {
    instance.optInManager = buzzAdPopOptInManager;
  }

  /**
   * The value is stored in BuzzAdPop.eventTracker.
   */
  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.pop.BuzzAdPop.popEventTracker")
  public static void injectPopEventTracker(BuzzAdPop instance, PopEventTracker popEventTracker) {
    instance.eventTracker = popEventTracker;
  }

  /**
   * Calls get on every provider each time, so whether BuzzAdPop shares objects with other classes
   * depends on how each binding is scoped. Fields are set in the order below. If a provider
   * throws, the fields already set keep their values and the later ones stay unset.
   */
  @Override
  public void injectMembers(BuzzAdPop instance) {
    injectAppId(instance, appIdProvider.get());
    injectPopConfig(instance, popConfigProvider.get());
    injectFeedHandler(instance, feedHandlerProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectCustomPreviewMessageUseCase(instance, customPreviewMessageUseCaseProvider.get());
    injectTutorialUseCase(instance, tutorialUseCaseProvider.get());
    injectBuzzAdPopOptInManager(instance, buzzAdPopOptInManagerProvider.get());
    injectPopEventTracker(instance, popEventTrackerProvider.get());
  }
}
