/*
 * Fills the five injectable fields of a FeedFullscreenActivity from Dagger providers. The
 * providers are fixed when the injector is built, either directly or through create. Each
 * injectMembers call takes one value from every provider and passes it to a static inject method
 * that assigns the matching field. The static inject methods can also be called on their own, to
 * set one field without going through the providers.
 */
package com.zenvitec.buzzad.benefit.presentation.feed;

import com.zenvitec.buzzad.benefit.core.auth.AuthManager;
import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker;
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.FeedToolbarMenuFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class FeedFullscreenActivity_MembersInjector implements MembersInjector<FeedFullscreenActivity> {
  /**
   * There is one provider per injected field. All five are final and set once, so the injector
   * keeps no other state between calls.
   */
  private final Provider<FeedViewModelFactory> feedViewModelFactoryProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<SdkFeedGame> buzzRouletteProvider;

  private final Provider<FeedToolbarMenuFactory> toolbarMenuFactoryProvider;

  private final Provider<FeedEventTracker> feedEventTrackerProvider;

  /**
   * Only stores the providers. No value is requested here, so nothing is resolved until
   * injectMembers runs.
   */
  public FeedFullscreenActivity_MembersInjector(
      Provider<FeedViewModelFactory> feedViewModelFactoryProvider,
      Provider<AuthManager> authManagerProvider, Provider<SdkFeedGame> buzzRouletteProvider,
      Provider<FeedToolbarMenuFactory> toolbarMenuFactoryProvider,
      Provider<FeedEventTracker> feedEventTrackerProvider) {
    this.feedViewModelFactoryProvider = feedViewModelFactoryProvider;
    this.authManagerProvider = authManagerProvider;
    this.buzzRouletteProvider = buzzRouletteProvider;
    this.toolbarMenuFactoryProvider = toolbarMenuFactoryProvider;
    this.feedEventTrackerProvider = feedEventTrackerProvider;
  }

  /**
   * Forwards to the constructor and returns a new injector object on every call.
   */
  public static MembersInjector<FeedFullscreenActivity> create(
      Provider<FeedViewModelFactory> feedViewModelFactoryProvider,
      Provider<AuthManager> authManagerProvider, Provider<SdkFeedGame> buzzRouletteProvider,
      Provider<FeedToolbarMenuFactory> toolbarMenuFactoryProvider,
      Provider<FeedEventTracker> feedEventTrackerProvider) {
    return new FeedFullscreenActivity_MembersInjector(feedViewModelFactoryProvider, authManagerProvider, buzzRouletteProvider, toolbarMenuFactoryProvider, feedEventTrackerProvider);
  }

  /**
   * Calls get on each provider once per call, in a fixed order: view model factory, auth manager,
   * buzzRoulette, toolbar menu factory, then event tracker. If a provider throws, the sequence
   * stops and the later fields stay unassigned. Whether repeated calls hand out the same objects
   * depends on the providers, not on this method.
   */
  @Override
  public void injectMembers(FeedFullscreenActivity instance) {
    injectFeedViewModelFactory(instance, feedViewModelFactoryProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectBuzzRoulette(instance, buzzRouletteProvider.get());
    injectToolbarMenuFactory(instance, toolbarMenuFactoryProvider.get());
    injectFeedEventTracker(instance, feedEventTrackerProvider.get());
  }

  /**
   * Assigns the field directly, so the field cannot be private in FeedFullscreenActivity. The
   * annotation records which field this method writes. The four inject methods below follow the
   * same pattern.
   */
  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.presentation.feed.FeedFullscreenActivity.feedViewModelFactory")
  public static void injectFeedViewModelFactory(FeedFullscreenActivity instance,
      FeedViewModelFactory feedViewModelFactory) {
    instance.feedViewModelFactory = feedViewModelFactory;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.presentation.feed.FeedFullscreenActivity.authManager")
  public static void injectAuthManager(FeedFullscreenActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  /**
   * The field is typed SdkFeedGame, and the value from buzzRouletteProvider is stored without any
   * conversion.
   */
  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.presentation.feed.FeedFullscreenActivity.buzzRoulette")
  public static void injectBuzzRoulette(FeedFullscreenActivity instance, SdkFeedGame buzzRoulette) {
    instance.buzzRoulette = buzzRoulette;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.presentation.feed.FeedFullscreenActivity.toolbarMenuFactory")
  public static void injectToolbarMenuFactory(FeedFullscreenActivity instance,
      FeedToolbarMenuFactory toolbarMenuFactory) {
    instance.toolbarMenuFactory = toolbarMenuFactory;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.presentation.feed.FeedFullscreenActivity.feedEventTracker")
  public static void injectFeedEventTracker(FeedFullscreenActivity instance,
      FeedEventTracker feedEventTracker) {
    instance.feedEventTracker = feedEventTracker;
  }
}
