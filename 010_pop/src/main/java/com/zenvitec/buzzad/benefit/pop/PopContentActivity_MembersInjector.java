/*
 * Fills the nine dependency fields of a PopContentActivity from nine javax.inject Providers handed
 * over at construction. The create factory only forwards its arguments to the constructor.
 * injectMembers then calls get() once on each provider and passes the value to the matching static
 * inject method, which writes one activity field directly. The static methods can also be called
 * on their own to set a single field. The target fields must be reachable from this package,
 * because they are assigned without setters.
 */
package com.zenvitec.buzzad.benefit.pop;

import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker;
import com.zenvitec.buzzad.benefit.pop.di.PopUnitId;
import com.zenvitec.buzzad.benefit.pop.pedometer.PedometerStateUseCase;
import com.zenvitec.buzzad.benefit.pop.permission.OverlayPermissionUseCase;
import com.zenvitec.buzzad.benefit.pop.potto.PottoStateUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedViewModelFactory;
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.FeedToolbarMenuFactory;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PopContentActivity_MembersInjector implements MembersInjector<PopContentActivity> {
  /**
   * The providers are stored rather than their values, so every injectMembers call asks each
   * provider again through get().
   */
  private final Provider<PopConfig> popConfigProvider;

  private final Provider<PedometerStateUseCase> pedometerStateUseCaseProvider;

  private final Provider<PottoStateUseCase> pottoStateUseCaseProvider;

  private final Provider<PopEventTracker> popEventTrackerProvider;

  private final Provider<String> popUnitIdProvider;

  private final Provider<FeedViewModelFactory> feedViewModelFactoryProvider;

  private final Provider<OverlayPermissionUseCase> overlayPermissionUseCaseProvider;

  /**
   * Named for a roulette but typed as SdkFeedGame. It fills the activity's feedGame field.
   */
  private final Provider<SdkFeedGame> buzzRouletteProvider;

  private final Provider<FeedToolbarMenuFactory> toolbarMenuFactoryProvider;

  /**
   * Only stores the nine providers. Nothing is fetched from them until injectMembers runs.
   */
  public PopContentActivity_MembersInjector(Provider<PopConfig> popConfigProvider,
      Provider<PedometerStateUseCase> pedometerStateUseCaseProvider,
      Provider<PottoStateUseCase> pottoStateUseCaseProvider,
      Provider<PopEventTracker> popEventTrackerProvider, Provider<String> popUnitIdProvider,
      Provider<FeedViewModelFactory> feedViewModelFactoryProvider,
      Provider<OverlayPermissionUseCase> overlayPermissionUseCaseProvider,
      Provider<SdkFeedGame> buzzRouletteProvider,
      Provider<FeedToolbarMenuFactory> toolbarMenuFactoryProvider) {
    this.popConfigProvider = popConfigProvider;
    this.pedometerStateUseCaseProvider = pedometerStateUseCaseProvider;
    this.pottoStateUseCaseProvider = pottoStateUseCaseProvider;
    this.popEventTrackerProvider = popEventTrackerProvider;
    this.popUnitIdProvider = popUnitIdProvider;
    this.feedViewModelFactoryProvider = feedViewModelFactoryProvider;
    this.overlayPermissionUseCaseProvider = overlayPermissionUseCaseProvider;
    this.buzzRouletteProvider = buzzRouletteProvider;
    this.toolbarMenuFactoryProvider = toolbarMenuFactoryProvider;
  }

  /**
   * The arguments are positional and must follow the constructor's order exactly. Each is matched
   * to a field only by where it stands in the list.
   */
  public static MembersInjector<PopContentActivity> create(
      Provider<PopConfig> popConfigProvider,
      Provider<PedometerStateUseCase> pedometerStateUseCaseProvider,
      Provider<PottoStateUseCase> pottoStateUseCaseProvider,
      Provider<PopEventTracker> popEventTrackerProvider, Provider<String> popUnitIdProvider,
      Provider<FeedViewModelFactory> feedViewModelFactoryProvider,
      Provider<OverlayPermissionUseCase> overlayPermissionUseCaseProvider,
      Provider<SdkFeedGame> buzzRouletteProvider,
      Provider<FeedToolbarMenuFactory> toolbarMenuFactoryProvider) {
    return new PopContentActivity_MembersInjector(popConfigProvider, pedometerStateUseCaseProvider, pottoStateUseCaseProvider, popEventTrackerProvider, popUnitIdProvider, feedViewModelFactoryProvider, overlayPermissionUseCaseProvider, buzzRouletteProvider, toolbarMenuFactoryProvider);
  }

  @Override
  public void injectMembers(PopContentActivity instance) {
    // The fields are set one after another in this fixed order. If a provider's get() throws, the
    // fields before it stay assigned and the ones after it are left untouched.
    injectPopConfig(instance, popConfigProvider.get());
    injectPedometerStateUseCase(instance, pedometerStateUseCaseProvider.get());
    injectPottoStateUseCase(instance, pottoStateUseCaseProvider.get());
    injectPopEventTracker(instance, popEventTrackerProvider.get());
    injectPopUnitId(instance, popUnitIdProvider.get());
    injectFeedViewModelFactory(instance, feedViewModelFactoryProvider.get());
    injectOverlayPermissionUseCase(instance, overlayPermissionUseCaseProvider.get());
    injectBuzzRoulette(instance, buzzRouletteProvider.get());
    injectToolbarMenuFactory(instance, toolbarMenuFactoryProvider.get());
  }

  /**
   * The signature string names the exact activity field written below. Keep it in step if that
   * field is renamed.
   */
  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.pop.PopContentActivity.popConfig")
  public static void injectPopConfig(PopContentActivity instance, PopConfig popConfig) {
    instance.popConfig = popConfig;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.pop.PopContentActivity.pedometerStateUseCase")
  public static void injectPedometerStateUseCase(PopContentActivity instance,
      PedometerStateUseCase pedometerStateUseCase) {
    instance.pedometerStateUseCase = pedometerStateUseCase;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.pop.PopContentActivity.pottoStateUseCase")
  public static void injectPottoStateUseCase(PopContentActivity instance,
      PottoStateUseCase pottoStateUseCase) {
    instance.pottoStateUseCase = pottoStateUseCase;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.pop.PopContentActivity.popEventTracker")
  public static void injectPopEventTracker(PopContentActivity instance,
      PopEventTracker popEventTracker) {
    instance.popEventTracker = popEventTracker;
  }

  /**
   * The method name says popUnitId, but the field written is unitId, which matches the signature
   * string above.
   */
  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.pop.PopContentActivity.unitId")
  @PopUnitId
  public static void injectPopUnitId(PopContentActivity instance, String popUnitId) {
    instance.unitId = popUnitId;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.pop.PopContentActivity.feedViewModelFactory")
  public static void injectFeedViewModelFactory(PopContentActivity instance,
      FeedViewModelFactory feedViewModelFactory) {
    instance.feedViewModelFactory = feedViewModelFactory;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.pop.PopContentActivity.overlayPermissionUseCase")
  public static void injectOverlayPermissionUseCase(PopContentActivity instance,
      OverlayPermissionUseCase overlayPermissionUseCase) {
    instance.overlayPermissionUseCase = overlayPermissionUseCase;
  }

  /**
   * Named injectBuzzRoulette yet writes feedGame, so an activity field called buzzRoulette does
   * not exist for it.
   */
  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.pop.PopContentActivity.feedGame")
  public static void injectBuzzRoulette(PopContentActivity instance, SdkFeedGame buzzRoulette) {
    instance.feedGame = buzzRoulette;
  }

  /**
   * Last field in the injection order. The toolbar menu factory is set after every other
   * dependency.
   */
  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.pop.PopContentActivity.toolbarMenuFactory")
  public static void injectToolbarMenuFactory(PopContentActivity instance,
      FeedToolbarMenuFactory toolbarMenuFactory) {
    instance.toolbarMenuFactory = toolbarMenuFactory;
  }
}
