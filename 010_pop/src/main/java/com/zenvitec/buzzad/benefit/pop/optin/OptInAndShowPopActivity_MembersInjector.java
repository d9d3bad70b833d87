/*
 * Fills the buzzAdPop field of an OptInAndShowPopActivity that already exists, because the
 * activity is not built through a constructor that could take it. injectMembers must run before
 * the activity reads the field. The static injectBuzzAdPop lets a component assign a BuzzAdPop it
 * resolved by other means.
 */
package com.zenvitec.buzzad.benefit.pop.optin;

import com.zenvitec.buzzad.benefit.pop.BuzzAdPop;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OptInAndShowPopActivity_MembersInjector implements MembersInjector<OptInAndShowPopActivity> {
  private final Provider<BuzzAdPop> buzzAdPopProvider;

  public OptInAndShowPopActivity_MembersInjector(Provider<BuzzAdPop> buzzAdPopProvider) {
    this.buzzAdPopProvider = buzzAdPopProvider;
  }

  public static MembersInjector<OptInAndShowPopActivity> create(
      Provider<BuzzAdPop> buzzAdPopProvider) {
    return new OptInAndShowPopActivity_MembersInjector(buzzAdPopProvider);
  }

  @Override
  public void injectMembers(OptInAndShowPopActivity instance) {
    // The provider is queried on every call. Injecting the same activity twice therefore assigns
    // whatever instance the provider yields the second time.
    injectBuzzAdPop(instance, buzzAdPopProvider.get());
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.pop.optin.OptInAndShowPopActivity.buzzAdPop")
  public static void injectBuzzAdPop(OptInAndShowPopActivity instance, BuzzAdPop buzzAdPop) {
    // The field is written directly from this class, so it must not be private in
    // OptInAndShowPopActivity.
    instance.buzzAdPop = buzzAdPop;
  }
}
