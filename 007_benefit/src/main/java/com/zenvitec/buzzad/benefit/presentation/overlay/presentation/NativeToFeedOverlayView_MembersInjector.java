/*
 * Fills the injectable members of an already constructed NativeToFeedOverlayView, which is how
 * Dagger sets up objects it does not create itself. injectMembers pulls the native unit id, the
 * view model and the navigator from their providers and writes them in that order: the first two
 * straight into the view's fields, the third through the view's setter. Each static inject method
 * can also be called alone to set one member.
 */
package com.zenvitec.buzzad.benefit.presentation.overlay.presentation;

import com.zenvitec.buzzad.benefit.presentation.di.NativeUnitId;
import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class NativeToFeedOverlayView_MembersInjector implements MembersInjector<NativeToFeedOverlayView> {
  private final Provider<String> nativeUnitIdProvider;

  private final Provider<NativeToFeedOverlayViewModel> viewModelProvider;

  private final Provider<BuzzAdNavigator> navigatorProvider;

  public NativeToFeedOverlayView_MembersInjector(Provider<String> nativeUnitIdProvider,
      Provider<NativeToFeedOverlayViewModel> viewModelProvider,
      Provider<BuzzAdNavigator> navigatorProvider) {
    this.nativeUnitIdProvider = nativeUnitIdProvider;
    this.viewModelProvider = viewModelProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<NativeToFeedOverlayView> create(
      Provider<String> nativeUnitIdProvider, Provider<NativeToFeedOverlayViewModel> viewModelProvider,
      Provider<BuzzAdNavigator> navigatorProvider) {
    return new NativeToFeedOverlayView_MembersInjector(nativeUnitIdProvider, viewModelProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(NativeToFeedOverlayView instance) {
    // The id comes from a String binding marked @NativeUnitId, which keeps it apart from other
    // String bindings such as the feed unit id.
    injectNativeUnitId(instance, nativeUnitIdProvider.get());
    // A fresh get() runs per injection, so two views share a view model only if its provider
    // returns the same object.
    injectViewModel(instance, viewModelProvider.get());
    injectSetBuzzAdNavigator$buzzad_benefit_native_release(instance, navigatorProvider.get());
  }

  @NativeUnitId
  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.presentation.overlay.presentation.NativeToFeedOverlayView.nativeUnitId")
  public static void injectNativeUnitId(NativeToFeedOverlayView instance, String nativeUnitId) {
    instance.nativeUnitId = nativeUnitId;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.presentation.overlay.presentation.NativeToFeedOverlayView.viewModel")
  public static void injectViewModel(NativeToFeedOverlayView instance,
      NativeToFeedOverlayViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  /**
   * The navigator goes through a setter rather than a field, so any code inside that setter runs
   * during injection.
   */
  public static void injectSetBuzzAdNavigator$buzzad_benefit_native_release(
      NativeToFeedOverlayView instance, BuzzAdNavigator navigator) {
    instance.setBuzzAdNavigator$buzzad_benefit_native_release(navigator);
  }
}
