/*
 * Assigns FeedFragment's injected fields from providers stored at construction. injectMembers
 * takes one value from each of its five providers in constructor order and writes each through its
 * static setter. The daily reward service and remote config service have setters but no provider
 * here, so injectMembers leaves those two fields as they were.
 */
package com.zenvitec.buzzad.benefit.presentation.feed;

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.presentation.DailyRewardService;
import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker;
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowCommand;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;
import com.zenvitec.dagger.base.qualifier.AppId;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Injects FeedFragment's five fields (the feed component sets the daily reward's two through their
 * static setters only). The static setters below assign them directly, so those fields cannot be
 * private.
 */
public final class FeedFragment_MembersInjector implements MembersInjector<FeedFragment> {
  private final Provider<PrivacyPolicyManager> privacyPolicyManagerProvider;

  /**
   * This is a plain String, so the AppId qualifier on its setter is what tells its binding apart.
   * Passing any other String provider in this position still compiles.
   */
  private final Provider<String> appIdProvider;

  private final Provider<OptInAndShowCommand> optInAndShowPopCommandProvider;

  private final Provider<FeedEventTracker> eventTrackerProvider;

  private final Provider<FeedViewModelFactory> feedViewModelFactoryProvider;

  public FeedFragment_MembersInjector(Provider<PrivacyPolicyManager> privacyPolicyManagerProvider,
      Provider<String> appIdProvider,
      Provider<OptInAndShowCommand> optInAndShowPopCommandProvider,
      Provider<FeedEventTracker> eventTrackerProvider,
      Provider<FeedViewModelFactory> feedViewModelFactoryProvider) {
    this.privacyPolicyManagerProvider = privacyPolicyManagerProvider;
    this.appIdProvider = appIdProvider;
    this.optInAndShowPopCommandProvider = optInAndShowPopCommandProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.feedViewModelFactoryProvider = feedViewModelFactoryProvider;
  }

  public static MembersInjector<FeedFragment> create(
      Provider<PrivacyPolicyManager> privacyPolicyManagerProvider,
      Provider<String> appIdProvider, Provider<OptInAndShowCommand> optInAndShowPopCommandProvider,
      Provider<FeedEventTracker> eventTrackerProvider,
      Provider<FeedViewModelFactory> feedViewModelFactoryProvider) {
    return new FeedFragment_MembersInjector(privacyPolicyManagerProvider, appIdProvider, optInAndShowPopCommandProvider, eventTrackerProvider, feedViewModelFactoryProvider);
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.presentation.feed.FeedFragment.privacyPolicyManager")
  public static void injectPrivacyPolicyManager(FeedFragment instance,
      PrivacyPolicyManager privacyPolicyManager) {
    instance.privacyPolicyManager = privacyPolicyManager;
  }

  /**
   * The qualifier marks which String binding feeds the appId field.
   */
  @AppId
  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.presentation.feed.FeedFragment.appId")
  public static void injectAppId(FeedFragment instance, String appId) {
    instance.appId = appId;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.presentation.feed.FeedFragment.optInAndShowPopCommand")
  public static void injectOptInAndShowPopCommand(FeedFragment instance,
      OptInAndShowCommand optInAndShowPopCommand) {
    // Writes the fragment's optInAndShowCommand field, while the method, parameter and signature
    // use the PopCommand name.
    instance.optInAndShowCommand = optInAndShowPopCommand;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.presentation.feed.FeedFragment.eventTracker")
  public static void injectEventTracker(FeedFragment instance, FeedEventTracker eventTracker) {
    // Writes the feedEventTracker field, while the method and signature use the name eventTracker.
    instance.feedEventTracker = eventTracker;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.presentation.feed.FeedFragment.feedViewModelFactory")
  public static void injectFeedViewModelFactory(FeedFragment instance,
      FeedViewModelFactory feedViewModelFactory) {
    instance.feedViewModelFactory = feedViewModelFactory;
  }

  /**
   * injectMembers never calls this. The field keeps its prior value until some caller invokes the
   * setter with a service.
   */
  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.presentation.feed.FeedFragment.dailyRewardService")
  public static void injectDailyRewardService(FeedFragment instance,
      DailyRewardService dailyRewardService) {
    instance.dailyRewardService = dailyRewardService;
  }

  /**
   * Like the daily reward setter, this is reached only through a direct call, because no provider
   * for this type is held here.
   */
  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.presentation.feed.FeedFragment.feedRemoteConfigService")
  public static void injectFeedRemoteConfigService(FeedFragment instance,
      FeedRemoteConfigService feedRemoteConfigService) {
    instance.feedRemoteConfigService = feedRemoteConfigService;
  }

  /**
   * The order follows the constructor's parameters. Each provider is asked once per call, so
   * injecting the same fragment twice fetches and overwrites all five values again.
   */
  @Override
  public void injectMembers(FeedFragment instance) {
    injectPrivacyPolicyManager(instance, privacyPolicyManagerProvider.get());
    injectAppId(instance, appIdProvider.get());
    injectOptInAndShowPopCommand(instance, optInAndShowPopCommandProvider.get());
    injectEventTracker(instance, eventTrackerProvider.get());
    injectFeedViewModelFactory(instance, feedViewModelFactoryProvider.get());
  }
}
