/*
 * Dagger members injector that gives an existing NativeAdView its BuzzAdNavigator through the
 * view's setBuzzAdNavigator setter. The navigator is read from the provider on each injectMembers
 * call, not cached.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead;

import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NativeAdView_MembersInjector implements MembersInjector<NativeAdView> {
  private final Provider<BuzzAdNavigator> navigatorProvider;

  public NativeAdView_MembersInjector(Provider<BuzzAdNavigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<NativeAdView> create(
      Provider<BuzzAdNavigator> navigatorProvider) {
    return new NativeAdView_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(NativeAdView instance) {
    injectSetBuzzAdNavigator(instance, navigatorProvider.get());
  }

  // Static so that a caller holding a navigator can inject it straight into a view without a
  // provider.
  public static void injectSetBuzzAdNavigator(NativeAdView instance,
      BuzzAdNavigator buzzAdNavigator) {
    instance.setBuzzAdNavigator(buzzAdNavigator);
  }
}
