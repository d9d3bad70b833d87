/*
 * Builds a FeedToolbarMenuFactory from six use cases that come in pairs, an availability check and
 * a notification count each for roulette, settings and inquiry. The providers are stored at
 * construction and resolved only when get() runs, and newInstance fixes the order in which the six
 * values reach the FeedToolbarMenuFactory constructor. Each get() returns a newly constructed
 * factory.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu;

import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.inquiry.InquiryCheckAvailabilityUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.inquiry.InquiryGetNotificationCountUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.inquiry.SettingsCheckAvailabilityUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.inquiry.SettingsGetNotificationCountUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.roulette.RouletteCheckAvailabilityUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.roulette.RouletteGetNotificationCountUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedToolbarMenuFactory_Factory implements Factory<FeedToolbarMenuFactory> {
  /**
   * Held as a provider rather than an instance so that a fresh value may be supplied on each
   * get(), depending on how the binding is scoped.
   */
  private final Provider<RouletteCheckAvailabilityUseCase> rouletteCheckAvailabilityUseCaseProvider;

  /**
   * Filled from the constructor parameter whose name includes BadgeCount; the field name differs,
   * but it holds that same provider.
   */
  private final Provider<RouletteGetNotificationCountUseCase> rouletteNotificationCountUseCaseProvider;

  private final Provider<SettingsCheckAvailabilityUseCase> settingsCheckAvailabilityUseCaseProvider;

  private final Provider<SettingsGetNotificationCountUseCase> settingsNotificationCountUseCaseProvider;

  private final Provider<InquiryCheckAvailabilityUseCase> inquiryCheckAvailabilityUseCaseProvider;

  private final Provider<InquiryGetNotificationCountUseCase> inquiryNotificationCountUseCaseProvider;

  /**
   * Parameters come in availability and count pairs in roulette, settings, inquiry order; because
   * all six types differ, passing providers in the wrong slots fails to compile, and create and
   * newInstance keep the same order.
   */
  public FeedToolbarMenuFactory_Factory(
      Provider<RouletteCheckAvailabilityUseCase> rouletteCheckAvailabilityUseCaseProvider,
      Provider<RouletteGetNotificationCountUseCase> rouletteGetNotificationBadgeCountUseCaseProvider,
      Provider<SettingsCheckAvailabilityUseCase> settingsCheckAvailabilityUseCaseProvider,
      Provider<SettingsGetNotificationCountUseCase> settingsGetNotificationBadgeCountUseCaseProvider,
      Provider<InquiryCheckAvailabilityUseCase> inquiryCheckAvailabilityUseCaseProvider,
      Provider<InquiryGetNotificationCountUseCase> inquiryGetNotificationBadgeCountUseCaseProvider) {
    this.rouletteCheckAvailabilityUseCaseProvider = rouletteCheckAvailabilityUseCaseProvider;
    this.rouletteNotificationCountUseCaseProvider = rouletteGetNotificationBadgeCountUseCaseProvider;
    this.settingsCheckAvailabilityUseCaseProvider = settingsCheckAvailabilityUseCaseProvider;
    this.settingsNotificationCountUseCaseProvider = settingsGetNotificationBadgeCountUseCaseProvider;
    this.inquiryCheckAvailabilityUseCaseProvider = inquiryCheckAvailabilityUseCaseProvider;
    this.inquiryNotificationCountUseCaseProvider = inquiryGetNotificationBadgeCountUseCaseProvider;
  }

  @Override
  public FeedToolbarMenuFactory get() {
    // Providers are resolved left to right, roulette availability first and inquiry count last, so
    // any side effects of resolving them happen in that order.
    return newInstance(rouletteCheckAvailabilityUseCaseProvider.get(), rouletteNotificationCountUseCaseProvider.get(), settingsCheckAvailabilityUseCaseProvider.get(), settingsNotificationCountUseCaseProvider.get(), inquiryCheckAvailabilityUseCaseProvider.get(), inquiryNotificationCountUseCaseProvider.get());
  }

  /**
   * Forwards its six providers unchanged and in the same order to the constructor, giving wiring
   * code a static way to obtain this factory.
   */
  public static FeedToolbarMenuFactory_Factory create(
      Provider<RouletteCheckAvailabilityUseCase> rouletteCheckAvailabilityUseCaseProvider,
      Provider<RouletteGetNotificationCountUseCase> rouletteGetNotificationBadgeCountUseCaseProvider,
      Provider<SettingsCheckAvailabilityUseCase> settingsCheckAvailabilityUseCaseProvider,
      Provider<SettingsGetNotificationCountUseCase> settingsGetNotificationBadgeCountUseCaseProvider,
      Provider<InquiryCheckAvailabilityUseCase> inquiryCheckAvailabilityUseCaseProvider,
      Provider<InquiryGetNotificationCountUseCase> inquiryGetNotificationBadgeCountUseCaseProvider) {
    return new FeedToolbarMenuFactory_Factory(rouletteCheckAvailabilityUseCaseProvider, rouletteGetNotificationBadgeCountUseCaseProvider, settingsCheckAvailabilityUseCaseProvider, settingsGetNotificationBadgeCountUseCaseProvider, inquiryCheckAvailabilityUseCaseProvider, inquiryGetNotificationBadgeCountUseCaseProvider);
  }

  /**
   * Takes ready instances instead of providers, so code that already holds the six use cases can
   * build the menu factory without going through get(); the parameter order matches the
   * FeedToolbarMenuFactory constructor exactly.
   */
  public static FeedToolbarMenuFactory newInstance(
      RouletteCheckAvailabilityUseCase rouletteCheckAvailabilityUseCase,
      RouletteGetNotificationCountUseCase rouletteGetNotificationBadgeCountUseCase,
      SettingsCheckAvailabilityUseCase settingsCheckAvailabilityUseCase,
      SettingsGetNotificationCountUseCase settingsGetNotificationBadgeCountUseCase,
      InquiryCheckAvailabilityUseCase inquiryCheckAvailabilityUseCase,
      InquiryGetNotificationCountUseCase inquiryGetNotificationBadgeCountUseCase) {
    return new FeedToolbarMenuFactory(rouletteCheckAvailabilityUseCase, rouletteGetNotificationBadgeCountUseCase, settingsCheckAvailabilityUseCase, settingsGetNotificationBadgeCountUseCase, inquiryCheckAvailabilityUseCase, inquiryGetNotificationBadgeCountUseCase);
  }
}
