/*
 * Supplies a FeedEventTracker for a unit ID string. get reads the string from unitIdProvider and
 * hands it to FeedModule.Companion.provideFeedEventTracker, and a null result is rejected.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.di;

import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class FeedModule_Companion_ProvideFeedEventTrackerFactory implements Factory<FeedEventTracker> {
  /**
   * The unit ID is injected as a plain String provider and is resolved again on each get call.
   */
  private final Provider<String> unitIdProvider;

  public FeedModule_Companion_ProvideFeedEventTrackerFactory(Provider<String> unitIdProvider) {
    this.unitIdProvider = unitIdProvider;
  }

  @Override
  public FeedEventTracker get() {
    return provideFeedEventTracker(unitIdProvider.get());
  }

  public static FeedModule_Companion_ProvideFeedEventTrackerFactory create(
      Provider<String> unitIdProvider) {
    return new FeedModule_Companion_ProvideFeedEventTrackerFactory(unitIdProvider);
  }

  public static FeedEventTracker provideFeedEventTracker(String unitId) {
    // A null tracker from the module method becomes a NullPointerException here instead of
    // reaching the injection site.
    return Preconditions.checkNotNullFromProvides(FeedModule.Companion.provideFeedEventTracker(unitId));
  }
}
