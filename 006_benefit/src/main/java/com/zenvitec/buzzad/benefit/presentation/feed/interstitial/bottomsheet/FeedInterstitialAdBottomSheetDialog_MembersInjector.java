/*
 * Injects a FeedViewModelFactory into a FeedInterstitialAdBottomSheetDialog by assigning its
 * feedViewModelFactory field directly. injectMembers fetches the factory from the provider and
 * delegates to the static setter, so the dialog must go through injectMembers before it reads that
 * field; otherwise the field keeps whatever value it already held.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.interstitial.bottomsheet;

import com.zenvitec.buzzad.benefit.presentation.feed.FeedViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class FeedInterstitialAdBottomSheetDialog_MembersInjector implements MembersInjector<FeedInterstitialAdBottomSheetDialog> {
  private final Provider<FeedViewModelFactory> feedViewModelFactoryProvider;

  public FeedInterstitialAdBottomSheetDialog_MembersInjector(
      Provider<FeedViewModelFactory> feedViewModelFactoryProvider) {
    this.feedViewModelFactoryProvider = feedViewModelFactoryProvider;
  }

  public static MembersInjector<FeedInterstitialAdBottomSheetDialog> create(
      Provider<FeedViewModelFactory> feedViewModelFactoryProvider) {
    return new FeedInterstitialAdBottomSheetDialog_MembersInjector(feedViewModelFactoryProvider);}

  @Override
  public void injectMembers(FeedInterstitialAdBottomSheetDialog instance) {
    injectFeedViewModelFactory(instance, feedViewModelFactoryProvider.get());}

  /**
   * The annotation records the fully qualified field being written, and that field cannot be
   * private because it is assigned from this class.
   */
  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.presentation.feed.interstitial.bottomsheet.FeedInterstitialAdBottomSheetDialog.feedViewModelFactory")
  public static void injectFeedViewModelFactory(FeedInterstitialAdBottomSheetDialog instance,
      FeedViewModelFactory feedViewModelFactory) {
    instance.feedViewModelFactory = feedViewModelFactory;}
  }
