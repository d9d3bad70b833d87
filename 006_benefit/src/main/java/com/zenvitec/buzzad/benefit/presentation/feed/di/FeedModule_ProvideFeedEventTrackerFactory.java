/*
 * Builds the FeedEventTracker binding: get() takes the current unit id from its provider and
 * passes it to FeedModule.provideFeedEventTracker, and a null result raises an exception instead
 * of being returned.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.di;

import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedModule_ProvideFeedEventTrackerFactory implements Factory<FeedEventTracker> {
  private final FeedModule feedModule;

  /**
   * This provider is read on every get(), not once at construction, so the id used is whatever it
   * yields at that moment.
   */
  private final Provider<String> unitIdProvider;

  public FeedModule_ProvideFeedEventTrackerFactory(FeedModule feedModule,
      Provider<String> unitIdProvider) {
    this.feedModule = feedModule;
    this.unitIdProvider = unitIdProvider;
  }

  @Override
  public FeedEventTracker get() {
    return provideFeedEventTracker(feedModule, unitIdProvider.get());
  }

  public static FeedModule_ProvideFeedEventTrackerFactory create(FeedModule feedModule,
      Provider<String> unitIdProvider) {
    return new FeedModule_ProvideFeedEventTrackerFactory(feedModule, unitIdProvider);
  }

  public static FeedEventTracker provideFeedEventTracker(FeedModule instance, String unitId) {
    return Preconditions.checkNotNull(instance.provideFeedEventTracker(unitId),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
