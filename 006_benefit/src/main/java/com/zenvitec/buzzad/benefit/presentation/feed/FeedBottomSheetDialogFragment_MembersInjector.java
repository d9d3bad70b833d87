/*
 * Fills the three injected fields of FeedBottomSheetDialogFragment: the view model factory, a feed
 * game and the feed event tracker. The constructor and create only hold the providers. Each
 * injectMembers call asks every provider once and writes the results through static setters that
 * assign the fragment's fields directly. This means those fields cannot be private and must keep
 * the names recorded in the signature annotations.
 */
package com.zenvitec.buzzad.benefit.presentation.feed;

import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker;
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class FeedBottomSheetDialogFragment_MembersInjector implements MembersInjector<FeedBottomSheetDialogFragment> {
  private final Provider<FeedViewModelFactory> feedViewModelFactoryProvider;

  /**
   * Supplies SdkFeedGame values for the fragment field named buzzRoulette. The provider and setter
   * carry that field's name rather than the type's.
   */
  private final Provider<SdkFeedGame> buzzRouletteProvider;

  private final Provider<FeedEventTracker> feedEventTrackerProvider;

  public FeedBottomSheetDialogFragment_MembersInjector(
      Provider<FeedViewModelFactory> feedViewModelFactoryProvider,
      Provider<SdkFeedGame> buzzRouletteProvider,
      Provider<FeedEventTracker> feedEventTrackerProvider) {
    this.feedViewModelFactoryProvider = feedViewModelFactoryProvider;
    this.buzzRouletteProvider = buzzRouletteProvider;
    this.feedEventTrackerProvider = feedEventTrackerProvider;
  }

  public static MembersInjector<FeedBottomSheetDialogFragment> create(
      Provider<FeedViewModelFactory> feedViewModelFactoryProvider,
      Provider<SdkFeedGame> buzzRouletteProvider,
      Provider<FeedEventTracker> feedEventTrackerProvider) {
    return new FeedBottomSheetDialogFragment_MembersInjector(feedViewModelFactoryProvider, buzzRouletteProvider, feedEventTrackerProvider);
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetDialogFragment.feedViewModelFactory")
  public static void injectFeedViewModelFactory(FeedBottomSheetDialogFragment instance,
      FeedViewModelFactory feedViewModelFactory) {
    instance.feedViewModelFactory = feedViewModelFactory;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetDialogFragment.buzzRoulette")
  public static void injectBuzzRoulette(FeedBottomSheetDialogFragment instance,
      SdkFeedGame buzzRoulette) {
    instance.buzzRoulette = buzzRoulette;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetDialogFragment.feedEventTracker")
  public static void injectFeedEventTracker(FeedBottomSheetDialogFragment instance,
      FeedEventTracker feedEventTracker) {
    instance.feedEventTracker = feedEventTracker;
  }

  /**
   * Assigns in a fixed order: view model factory, game, then event tracker. To add a field, add a
   * provider parameter to both the constructor and create, a static setter, and a call here,
   * keeping all of them in the same order.
   */
  @Override
  public void injectMembers(FeedBottomSheetDialogFragment instance) {
    injectFeedViewModelFactory(instance, feedViewModelFactoryProvider.get());
    injectBuzzRoulette(instance, buzzRouletteProvider.get());
    injectFeedEventTracker(instance, feedEventTrackerProvider.get());
  }
}
