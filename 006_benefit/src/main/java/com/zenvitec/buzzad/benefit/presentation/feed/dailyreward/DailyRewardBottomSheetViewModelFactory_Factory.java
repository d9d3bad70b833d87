/*
 * Builds DailyRewardBottomSheetViewModelFactory objects for Dagger. get takes a DailyRewardService
 * from the stored provider and passes it to newInstance, which calls the constructor with it.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.dailyreward;

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.presentation.DailyRewardService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class DailyRewardBottomSheetViewModelFactory_Factory implements Factory<DailyRewardBottomSheetViewModelFactory> {
  private final Provider<DailyRewardService> dailyRewardServiceProvider;

  public DailyRewardBottomSheetViewModelFactory_Factory(
      Provider<DailyRewardService> dailyRewardServiceProvider) {
    this.dailyRewardServiceProvider = dailyRewardServiceProvider;
  }

  /**
   * Every call creates a new factory object. Only the service can be shared between them,
   * depending on how its provider behaves.
   */
  @Override
  public DailyRewardBottomSheetViewModelFactory get() {
    return newInstance(dailyRewardServiceProvider.get());
  }

  public static DailyRewardBottomSheetViewModelFactory_Factory create(
      Provider<DailyRewardService> dailyRewardServiceProvider) {
    return new DailyRewardBottomSheetViewModelFactory_Factory(dailyRewardServiceProvider);
  }

  /**
   * Lets a caller that already holds a service build the factory without any provider.
   */
  public static DailyRewardBottomSheetViewModelFactory newInstance(
      DailyRewardService dailyRewardService) {
    return new DailyRewardBottomSheetViewModelFactory(dailyRewardService);
  }
}
