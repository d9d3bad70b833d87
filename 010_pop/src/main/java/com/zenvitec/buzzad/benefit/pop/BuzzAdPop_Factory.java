/*
 * Dagger factory that builds a BuzzAdPop through its ten-argument constructor and then
 * field-injects the same instance. get() calls the constructor with the first ten providers, then
 * hands eight secondary providers to BuzzAdPop_MembersInjector for the fields appId, popConfig,
 * feedHandler, dataStore, customPreviewMessageUseCase, tutorialUseCase, optInManager and
 * eventTracker. Fields the constructor set can therefore be replaced by the secondary objects, and
 * appId and dataStore get their values only from the injector. Each get() builds a new instance
 * and calls each of the eighteen providers once.
 */
package com.zenvitec.buzzad.benefit.pop;

import android.content.Context;

import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.pop.application.ShowPopUseCase;
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker;
import com.zenvitec.buzzad.benefit.pop.domain.CustomPreviewMessageUseCase;
import com.zenvitec.buzzad.benefit.pop.domain.TutorialUseCase;
import com.zenvitec.buzzad.benefit.pop.optin.BuzzAdPopOptInManager;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BuzzAdPop_Factory implements Factory<BuzzAdPop> {
  /**
   * Providers for the ten constructor arguments, in constructor order.
   */
  private final Provider<Context> contextProvider;

  private final Provider<String> appIdProvider;

  private final Provider<PopConfig> popConfigProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<FeedHandler> feedHandlerProvider;

  private final Provider<CustomPreviewMessageUseCase> customPreviewMessageUseCaseProvider;

  private final Provider<TutorialUseCase> tutorialUseCaseProvider;

  private final Provider<ShowPopUseCase> showPopUseCaseProvider;

  private final Provider<BuzzAdPopOptInManager> optInManagerProvider;

  private final Provider<PopEventTracker> eventTrackerProvider;

  /**
   * Providers for the eight field-injection targets. The secondary prefix tells them apart from
   * the constructor providers of the same type.
   */
  private final Provider<String> secondaryAppIdProvider;

  private final Provider<PopConfig> secondaryPopConfigProvider;

  private final Provider<FeedHandler> secondaryFeedHandlerProvider;

  private final Provider<DataStore> secondaryDataStoreProvider;

  private final Provider<CustomPreviewMessageUseCase> secondaryCustomPreviewMessageUseCaseProvider;

  private final Provider<TutorialUseCase> secondaryTutorialUseCaseProvider;

  private final Provider<BuzzAdPopOptInManager> secondaryOptInManagerProvider;

  private final Provider<PopEventTracker> secondaryEventTrackerProvider;

  /**
   * Only stores the providers; nothing is fetched until get().
   */
  public BuzzAdPop_Factory(Provider<Context> contextProvider, Provider<String> appIdProvider,
      Provider<PopConfig> popConfigProvider, Provider<DataStore> dataStoreProvider,
      Provider<FeedHandler> feedHandlerProvider,
      Provider<CustomPreviewMessageUseCase> customPreviewMessageUseCaseProvider,
      Provider<TutorialUseCase> tutorialUseCaseProvider,
      Provider<ShowPopUseCase> showPopUseCaseProvider,
      Provider<BuzzAdPopOptInManager> optInManagerProvider,
      Provider<PopEventTracker> eventTrackerProvider, Provider<String> secondaryAppIdProvider,
      Provider<PopConfig> secondaryPopConfigProvider,
      Provider<FeedHandler> secondaryFeedHandlerProvider,
      Provider<DataStore> secondaryDataStoreProvider,
      Provider<CustomPreviewMessageUseCase> secondaryCustomPreviewMessageUseCaseProvider,
      Provider<TutorialUseCase> secondaryTutorialUseCaseProvider,
      Provider<BuzzAdPopOptInManager> secondaryOptInManagerProvider,
      Provider<PopEventTracker> secondaryEventTrackerProvider) {
    this.contextProvider = contextProvider;
    this.appIdProvider = appIdProvider;
    this.popConfigProvider = popConfigProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.feedHandlerProvider = feedHandlerProvider;
    this.customPreviewMessageUseCaseProvider = customPreviewMessageUseCaseProvider;
    this.tutorialUseCaseProvider = tutorialUseCaseProvider;
    this.showPopUseCaseProvider = showPopUseCaseProvider;
    this.optInManagerProvider = optInManagerProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.secondaryAppIdProvider = secondaryAppIdProvider;
    this.secondaryPopConfigProvider = secondaryPopConfigProvider;
    this.secondaryFeedHandlerProvider = secondaryFeedHandlerProvider;
    this.secondaryDataStoreProvider = secondaryDataStoreProvider;
    this.secondaryCustomPreviewMessageUseCaseProvider = secondaryCustomPreviewMessageUseCaseProvider;
    this.secondaryTutorialUseCaseProvider = secondaryTutorialUseCaseProvider;
    this.secondaryOptInManagerProvider = secondaryOptInManagerProvider;
    this.secondaryEventTrackerProvider = secondaryEventTrackerProvider;
  }

  /**
   * Static entry point taking the same eighteen providers in the same order as the constructor.
   */
  public static BuzzAdPop_Factory create(Provider<Context> contextProvider,
      Provider<String> appIdProvider, Provider<PopConfig> popConfigProvider,
      Provider<DataStore> dataStoreProvider, Provider<FeedHandler> feedHandlerProvider,
      Provider<CustomPreviewMessageUseCase> customPreviewMessageUseCaseProvider,
      Provider<TutorialUseCase> tutorialUseCaseProvider,
      Provider<ShowPopUseCase> showPopUseCaseProvider,
      Provider<BuzzAdPopOptInManager> optInManagerProvider,
      Provider<PopEventTracker> eventTrackerProvider, Provider<String> secondaryAppIdProvider,
      Provider<PopConfig> secondaryPopConfigProvider,
      Provider<FeedHandler> secondaryFeedHandlerProvider,
      Provider<DataStore> secondaryDataStoreProvider,
      Provider<CustomPreviewMessageUseCase> secondaryCustomPreviewMessageUseCaseProvider,
      Provider<TutorialUseCase> secondaryTutorialUseCaseProvider,
      Provider<BuzzAdPopOptInManager> secondaryOptInManagerProvider,
      Provider<PopEventTracker> secondaryEventTrackerProvider) {
    return new BuzzAdPop_Factory(contextProvider, appIdProvider, popConfigProvider, dataStoreProvider, feedHandlerProvider, customPreviewMessageUseCaseProvider, tutorialUseCaseProvider, showPopUseCaseProvider, optInManagerProvider, eventTrackerProvider, secondaryAppIdProvider, secondaryPopConfigProvider, secondaryFeedHandlerProvider, secondaryDataStoreProvider, secondaryCustomPreviewMessageUseCaseProvider, secondaryTutorialUseCaseProvider, secondaryOptInManagerProvider, secondaryEventTrackerProvider);
  }

  /**
   * Constructs directly, so it throws IllegalStateException when the pop provider map entry is
   * absent, as the BuzzAdPop constructor does.
   */
  public static BuzzAdPop newInstance(Context context, String appId, PopConfig popConfig,
      DataStore dataStore, FeedHandler feedHandler,
      CustomPreviewMessageUseCase customPreviewMessageUseCase, TutorialUseCase tutorialUseCase,
      ShowPopUseCase showPopUseCase, BuzzAdPopOptInManager buzzAdPopOptInManager,
      PopEventTracker popEventTracker) {
    return new BuzzAdPop(context, appId, popConfig, dataStore, feedHandler, customPreviewMessageUseCase, tutorialUseCase, showPopUseCase, buzzAdPopOptInManager, popEventTracker);
  }

  @Override
  public BuzzAdPop get() {
    // The constructor runs first, including the component lookup and applyConfig, so the
    // frequency-capping refresh uses the use case from customPreviewMessageUseCaseProvider rather
    // than the secondary one.
    BuzzAdPop instance = newInstance(contextProvider.get(), appIdProvider.get(), popConfigProvider.get(), dataStoreProvider.get(), feedHandlerProvider.get(), customPreviewMessageUseCaseProvider.get(), tutorialUseCaseProvider.get(), showPopUseCaseProvider.get(), optInManagerProvider.get(), eventTrackerProvider.get());
    // Member injection after construction overwrites the fields the constructor set. unitId,
    // copied from the first PopConfig in the constructor, is not updated when popConfig is
    // replaced below.
    BuzzAdPop_MembersInjector.injectAppId(instance, secondaryAppIdProvider.get());
    BuzzAdPop_MembersInjector.injectPopConfig(instance, secondaryPopConfigProvider.get());
    BuzzAdPop_MembersInjector.injectFeedHandler(instance, secondaryFeedHandlerProvider.get());
    BuzzAdPop_MembersInjector.injectDataStore(instance, secondaryDataStoreProvider.get());
    BuzzAdPop_MembersInjector.injectCustomPreviewMessageUseCase(instance, secondaryCustomPreviewMessageUseCaseProvider.get());
    BuzzAdPop_MembersInjector.injectTutorialUseCase(instance, secondaryTutorialUseCaseProvider.get());
    BuzzAdPop_MembersInjector.injectBuzzAdPopOptInManager(instance, secondaryOptInManagerProvider.get());
    BuzzAdPop_MembersInjector.injectPopEventTracker(instance, secondaryEventTrackerProvider.get());
    return instance;
  }
}
