/*
 * Supplies a DailyRewardService to a Dagger graph. Each get call reads a FeedConfig from the
 * wrapped provider and passes it to FeedModule.Companion.provideDailyRewardService, and a null
 * result from that method is rejected.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.di;

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.presentation.DailyRewardService;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class FeedModule_Companion_ProvideDailyRewardServiceFactory implements Factory<DailyRewardService> {
  private final Provider<FeedConfig> feedConfigProvider;

  public FeedModule_Companion_ProvideDailyRewardServiceFactory(
      Provider<FeedConfig> feedConfigProvider) {
    this.feedConfigProvider = feedConfigProvider;
  }

  @Override
  public DailyRewardService get() {
    // Nothing is cached here: every call resolves the config provider again and returns whatever
    // the module method yields for it.
    return provideDailyRewardService(feedConfigProvider.get());
  }

  public static FeedModule_Companion_ProvideDailyRewardServiceFactory create(
      Provider<FeedConfig> feedConfigProvider) {
    return new FeedModule_Companion_ProvideDailyRewardServiceFactory(feedConfigProvider);
  }

  public static DailyRewardService provideDailyRewardService(FeedConfig feedConfig) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so callers never receive a null service.
    return Preconditions.checkNotNullFromProvides(FeedModule.Companion.provideDailyRewardService(feedConfig));
  }
}
