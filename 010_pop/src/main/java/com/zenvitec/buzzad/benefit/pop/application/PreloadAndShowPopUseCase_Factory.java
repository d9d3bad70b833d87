/*
 * Builds PreloadAndShowPopUseCase objects for dependency injection from four providers: a feed
 * handler, a ShowPopUseCase, a pop event tracker and an opt-in manager. get() resolves every
 * provider on each call and passes the results to newInstance. create() only wraps the four
 * providers in a factory, and newInstance() accepts dependencies that are already resolved. Both
 * paths end in the same four-argument constructor, so the argument order here must match that
 * constructor's parameter order.
 */
package com.zenvitec.buzzad.benefit.pop.application;

import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker;
import com.zenvitec.buzzad.benefit.pop.optin.BuzzAdPopOptInManager;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class PreloadAndShowPopUseCase_Factory implements Factory<PreloadAndShowPopUseCase> {
  private final Provider<FeedHandler> feedHandlerProvider;

  private final Provider<ShowPopUseCase> showPopUseCaseProvider;

  private final Provider<PopEventTracker> popEventTrackerProvider;

  private final Provider<BuzzAdPopOptInManager> popOptInManagerProvider;

  public PreloadAndShowPopUseCase_Factory(Provider<FeedHandler> feedHandlerProvider,
      Provider<ShowPopUseCase> showPopUseCaseProvider,
      Provider<PopEventTracker> popEventTrackerProvider,
      Provider<BuzzAdPopOptInManager> popOptInManagerProvider) {
    this.feedHandlerProvider = feedHandlerProvider;
    this.showPopUseCaseProvider = showPopUseCaseProvider;
    this.popEventTrackerProvider = popEventTrackerProvider;
    this.popOptInManagerProvider = popOptInManagerProvider;
  }

  @Override
  public PreloadAndShowPopUseCase get() {
    // Each call asks all four providers again in this fixed order. Whether two calls share a
    // dependency depends on how each provider is scoped, not on this factory.
    return newInstance(feedHandlerProvider.get(), showPopUseCaseProvider.get(), popEventTrackerProvider.get(), popOptInManagerProvider.get());
  }

  public static PreloadAndShowPopUseCase_Factory create(Provider<FeedHandler> feedHandlerProvider,
      Provider<ShowPopUseCase> showPopUseCaseProvider,
      Provider<PopEventTracker> popEventTrackerProvider,
      Provider<BuzzAdPopOptInManager> popOptInManagerProvider) {
    return new PreloadAndShowPopUseCase_Factory(feedHandlerProvider, showPopUseCaseProvider, popEventTrackerProvider, popOptInManagerProvider);
  }

  /**
   * Gives callers that already hold the four dependencies a way to build the use case without
   * providers. No provider lookup or caching happens on this path.
   */
  public static PreloadAndShowPopUseCase newInstance(FeedHandler feedHandler,
      ShowPopUseCase showPopUseCase, PopEventTracker popEventTracker,
      BuzzAdPopOptInManager popOptInManager) {
    return new PreloadAndShowPopUseCase(feedHandler, showPopUseCase, popEventTracker, popOptInManager);
  }
}
