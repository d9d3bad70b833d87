/*
 * Injects the single viewModelFactory field of a DailyRewardBottomSheetActivity. The provider is
 * fixed at construction, and injectMembers asks it for a value on every run, then assigns that
 * value through injectViewModelFactory.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.dailyreward;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class DailyRewardBottomSheetActivity_MembersInjector implements MembersInjector<DailyRewardBottomSheetActivity> {
  private final Provider<DailyRewardBottomSheetViewModelFactory> viewModelFactoryProvider;

  public DailyRewardBottomSheetActivity_MembersInjector(
      Provider<DailyRewardBottomSheetViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DailyRewardBottomSheetActivity> create(
      Provider<DailyRewardBottomSheetViewModelFactory> viewModelFactoryProvider) {
    return new DailyRewardBottomSheetActivity_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * Requests a new value from the provider on each call. Injecting the same activity twice can
   * therefore assign a different factory object unless the provider returns a shared one.
   */
  @Override
  public void injectMembers(DailyRewardBottomSheetActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Sets the field without consulting any provider, so a caller can supply the factory by hand.
   */
  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.DailyRewardBottomSheetActivity.viewModelFactory")
  public static void injectViewModelFactory(DailyRewardBottomSheetActivity instance,
      DailyRewardBottomSheetViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
