/*
 * Supplies a BuzzAdInterstitial with its BuzzAdNavigator. create wraps a navigator provider, and
 * injectMembers passes the navigator that provider returns to the interstitial's internal setter.
 * The static inject method makes the same call with a navigator the caller already holds.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial;

import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BuzzAdInterstitial_MembersInjector implements MembersInjector<BuzzAdInterstitial> {
  private final Provider<BuzzAdNavigator> navigatorProvider;

  public BuzzAdInterstitial_MembersInjector(Provider<BuzzAdNavigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<BuzzAdInterstitial> create(
      Provider<BuzzAdNavigator> navigatorProvider) {
    return new BuzzAdInterstitial_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(BuzzAdInterstitial instance) {
    // The provider is asked again on each call, so whether interstitials share one navigator
    // depends on how the provider scopes it.
    injectSetBuzzAdNavigatorInternal$buzzad_benefit_interstitial_release(instance, navigatorProvider.get());
  }

  public static void injectSetBuzzAdNavigatorInternal$buzzad_benefit_interstitial_release(
      BuzzAdInterstitial instance, BuzzAdNavigator buzzAdNavigator) {
    instance.setBuzzAdNavigatorInternal$buzzad_benefit_interstitial_release(buzzAdNavigator);
  }
}
