/*
 * Supplies NativeToFeedOverlayViewModel objects through Dagger's Factory interface, keeping one
 * Provider for each of the five constructor arguments: the overlay use case, the base reward use
 * case, the event tracker, the feed unit id string and the core object. get() reads all five
 * providers and forwards the values, in that order, to newInstance, which calls the view model
 * constructor. create builds a new factory around the providers without calling any of them, so no
 * dependency is resolved until get() runs.
 */
package com.zenvitec.buzzad.benefit.presentation.overlay.presentation;

import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore;
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase;
import com.zenvitec.buzzad.benefit.presentation.bi.NativeEventTracker;
import com.zenvitec.buzzad.benefit.presentation.overlay.domain.NativeToFeedOverlayUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class NativeToFeedOverlayViewModel_Factory implements Factory<NativeToFeedOverlayViewModel> {
  private final Provider<NativeToFeedOverlayUseCase> useCaseProvider;

  private final Provider<BaseRewardUseCase> baseRewardUseCaseProvider;

  private final Provider<NativeEventTracker> nativeEventTrackerProvider;

  /**
   * Any value this provider gives, an empty string included, passes to the view model unchanged,
   * since the factory does no checking.
   */
  private final Provider<String> feedUnitIdProvider;

  private final Provider<BuzzAdBenefitCore> buzzAdBenefitCoreProvider;

  public NativeToFeedOverlayViewModel_Factory(
      Provider<NativeToFeedOverlayUseCase> nativeToFeedOverlayUseCaseProvider,
      Provider<BaseRewardUseCase> baseRewardUseCaseProvider,
      Provider<NativeEventTracker> nativeEventTrackerProvider, Provider<String> feedUnitIdProvider,
      Provider<BuzzAdBenefitCore> buzzAdBenefitCoreProvider) {
    this.useCaseProvider = nativeToFeedOverlayUseCaseProvider;
    this.baseRewardUseCaseProvider = baseRewardUseCaseProvider;
    this.nativeEventTrackerProvider = nativeEventTrackerProvider;
    this.feedUnitIdProvider = feedUnitIdProvider;
    this.buzzAdBenefitCoreProvider = buzzAdBenefitCoreProvider;
  }

  @Override
  public NativeToFeedOverlayViewModel get() {
    // A new view model comes from each call, but its dependencies are new only if their own
    // providers make new ones.
    return newInstance(useCaseProvider.get(), baseRewardUseCaseProvider.get(), nativeEventTrackerProvider.get(), feedUnitIdProvider.get(), buzzAdBenefitCoreProvider.get());
  }

  public static NativeToFeedOverlayViewModel_Factory create(
      Provider<NativeToFeedOverlayUseCase> nativeToFeedOverlayUseCaseProvider,
      Provider<BaseRewardUseCase> baseRewardUseCaseProvider,
      Provider<NativeEventTracker> nativeEventTrackerProvider, Provider<String> feedUnitIdProvider,
      Provider<BuzzAdBenefitCore> buzzAdBenefitCoreProvider) {
    return new NativeToFeedOverlayViewModel_Factory(nativeToFeedOverlayUseCaseProvider, baseRewardUseCaseProvider, nativeEventTrackerProvider, feedUnitIdProvider, buzzAdBenefitCoreProvider);
  }

  /**
   * Builds a view model from values the caller already holds, skipping the providers; arguments
   * must follow the constructor's order.
   */
  public static NativeToFeedOverlayViewModel newInstance(NativeToFeedOverlayUseCase useCase,
      BaseRewardUseCase baseRewardUseCase, NativeEventTracker nativeEventTracker,
      String feedUnitId, BuzzAdBenefitCore buzzAdBenefitCore) {
    return new NativeToFeedOverlayViewModel(useCase, baseRewardUseCase, nativeEventTracker, feedUnitId, buzzAdBenefitCore);
  }
}
