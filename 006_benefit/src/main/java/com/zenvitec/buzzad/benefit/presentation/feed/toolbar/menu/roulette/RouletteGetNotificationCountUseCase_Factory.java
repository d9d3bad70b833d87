/*
 * Builds RouletteGetNotificationCountUseCase objects, each wired to an SdkFeedGame. This factory
 * is not shared: create() wraps the given Provider in a new factory. Every get() then pulls an
 * SdkFeedGame from the Provider and hands it to newInstance().
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.roulette;

import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RouletteGetNotificationCountUseCase_Factory implements Factory<RouletteGetNotificationCountUseCase> {
  private final Provider<SdkFeedGame> sdkFeedGameProvider;

  public RouletteGetNotificationCountUseCase_Factory(Provider<SdkFeedGame> buzzRouletteProvider) {
    this.sdkFeedGameProvider = buzzRouletteProvider;
  }

  @Override
  public RouletteGetNotificationCountUseCase get() {
    // The Provider is queried on every call, so each use case gets whatever SdkFeedGame the
    // Provider returns at that moment.
    return newInstance(sdkFeedGameProvider.get());
  }

  public static RouletteGetNotificationCountUseCase_Factory create(
      Provider<SdkFeedGame> buzzRouletteProvider) {
    return new RouletteGetNotificationCountUseCase_Factory(buzzRouletteProvider);
  }

  // Callers that already hold an SdkFeedGame can build the use case directly here, without any
  // Provider.
  public static RouletteGetNotificationCountUseCase newInstance(SdkFeedGame buzzRoulette) {
    return new RouletteGetNotificationCountUseCase(buzzRoulette);
  }
}
