/*
 * Supplies SharedPreferences for a given context and app id. get() resolves the Context, then the
 * AppId-qualified String, and passes both through the static provide method to the module's
 * provideSharedPreferences. That method rejects a null result with NullPointerException.
 */
package com.zenvitec.buzzad.benefit.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.zenvitec.dagger.base.qualifier.AppId")
@DaggerGenerated
public final class BuzzAdBenefitBaseModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  /**
   * Bound to the AppId qualifier named in the metadata above, so it is a distinct binding from any
   * plain String.
   */
  private final Provider<String> appIdProvider;

  public BuzzAdBenefitBaseModule_ProvideSharedPreferencesFactory(Provider<Context> contextProvider,
      Provider<String> appIdProvider) {
    this.contextProvider = contextProvider;
    this.appIdProvider = appIdProvider;
  }

  @Override
  public SharedPreferences get() {
    // Each call resolves both providers again and repeats the module call; this class holds no
    // SharedPreferences of its own.
    return provideSharedPreferences(contextProvider.get(), appIdProvider.get());
  }

  public static BuzzAdBenefitBaseModule_ProvideSharedPreferencesFactory create(
      Provider<Context> contextProvider, Provider<String> appIdProvider) {
    return new BuzzAdBenefitBaseModule_ProvideSharedPreferencesFactory(contextProvider, appIdProvider);
  }

  public static SharedPreferences provideSharedPreferences(Context context, String appId) {
    return Preconditions.checkNotNullFromProvides(BuzzAdBenefitBaseModule.INSTANCE.provideSharedPreferences(context, appId));
  }
}
