/*
 * Supplies RouletteCheckAvailabilityUseCase instances for dagger injection: each get call pulls an
 * SdkFeedGame from the held provider and passes it to the constructor through newInstance.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.roulette;

import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RouletteCheckAvailabilityUseCase_Factory implements Factory<RouletteCheckAvailabilityUseCase> {
  /**
   * Queried again on every get, so whether instances share one SdkFeedGame depends on how this
   * provider is bound.
   */
  private final Provider<SdkFeedGame> sdkFeedGameProvider;

  public RouletteCheckAvailabilityUseCase_Factory(Provider<SdkFeedGame> buzzRouletteProvider) {
    this.sdkFeedGameProvider = buzzRouletteProvider;
  }

  @Override
  public RouletteCheckAvailabilityUseCase get() {
    return newInstance(sdkFeedGameProvider.get());
  }

  public static RouletteCheckAvailabilityUseCase_Factory create(
      Provider<SdkFeedGame> buzzRouletteProvider) {
    return new RouletteCheckAvailabilityUseCase_Factory(buzzRouletteProvider);
  }

  /**
   * Builds the use case straight from an SdkFeedGame the caller already holds, without going
   * through a provider.
   */
  public static RouletteCheckAvailabilityUseCase newInstance(SdkFeedGame buzzRoulette) {
    return new RouletteCheckAvailabilityUseCase(buzzRoulette);
  }
}
