/*
 * Fills the three injected fields of FeedBottomSheetFeedFragment: the view model factory, the feed
 * event tracker and the toolbar menu factory. Providers are stored at construction, and values are
 * pulled only when injectMembers is called. Each value is handed to a static setter that writes
 * the fragment's field directly, so those fields need package visibility and the exact names in
 * the signature annotations.
 */
package com.zenvitec.buzzad.benefit.presentation.feed;

import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.FeedToolbarMenuFactory;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class FeedBottomSheetFeedFragment_MembersInjector implements MembersInjector<FeedBottomSheetFeedFragment> {
  private final Provider<FeedViewModelFactory> feedViewModelFactoryProvider;

  private final Provider<FeedEventTracker> feedEventTrackerProvider;

  /**
   * The three provider types differ, so passing them to the constructor or create in the wrong
   * order fails to compile instead of mixing up fields.
   */
  private final Provider<FeedToolbarMenuFactory> toolbarMenuFactoryProvider;

  public FeedBottomSheetFeedFragment_MembersInjector(
      Provider<FeedViewModelFactory> feedViewModelFactoryProvider,
      Provider<FeedEventTracker> feedEventTrackerProvider,
      Provider<FeedToolbarMenuFactory> toolbarMenuFactoryProvider) {
    this.feedViewModelFactoryProvider = feedViewModelFactoryProvider;
    this.feedEventTrackerProvider = feedEventTrackerProvider;
    this.toolbarMenuFactoryProvider = toolbarMenuFactoryProvider;
  }

  public static MembersInjector<FeedBottomSheetFeedFragment> create(
      Provider<FeedViewModelFactory> feedViewModelFactoryProvider,
      Provider<FeedEventTracker> feedEventTrackerProvider,
      Provider<FeedToolbarMenuFactory> toolbarMenuFactoryProvider) {
    return new FeedBottomSheetFeedFragment_MembersInjector(feedViewModelFactoryProvider, feedEventTrackerProvider, toolbarMenuFactoryProvider);
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetFeedFragment.feedViewModelFactory")
  public static void injectFeedViewModelFactory(FeedBottomSheetFeedFragment instance,
      FeedViewModelFactory feedViewModelFactory) {
    instance.feedViewModelFactory = feedViewModelFactory;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetFeedFragment.feedEventTracker")
  public static void injectFeedEventTracker(FeedBottomSheetFeedFragment instance,
      FeedEventTracker feedEventTracker) {
    instance.feedEventTracker = feedEventTracker;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetFeedFragment.toolbarMenuFactory")
  public static void injectToolbarMenuFactory(FeedBottomSheetFeedFragment instance,
      FeedToolbarMenuFactory toolbarMenuFactory) {
    instance.toolbarMenuFactory = toolbarMenuFactory;
  }

  /**
   * Each call asks every provider again, so injecting the same fragment twice replaces all three
   * fields with freshly resolved values.
   */
  @Override
  public void injectMembers(FeedBottomSheetFeedFragment instance) {
    injectFeedViewModelFactory(instance, feedViewModelFactoryProvider.get());
    injectFeedEventTracker(instance, feedEventTrackerProvider.get());
    injectToolbarMenuFactory(instance, toolbarMenuFactoryProvider.get());
  }
}
