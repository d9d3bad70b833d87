/*
 * Supplies SharedPreferences obtained by BuzzAdBenefitModule.INSTANCE from a Context and the app
 * id string. get() reads both providers and passes them, context first, to the static
 * provideSharedPreferences, which rejects a null result.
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

/**
 * AppId is the qualifier on the String input; the binding has no scope.
 */
@ScopeMetadata
@QualifierMetadata("com.zenvitec.dagger.base.qualifier.AppId")
@DaggerGenerated
public final class BuzzAdBenefitModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  private final Provider<String> appIdProvider;

  public BuzzAdBenefitModule_ProvideSharedPreferencesFactory(Provider<Context> contextProvider,
      Provider<String> appIdProvider) {
    this.contextProvider = contextProvider;
    this.appIdProvider = appIdProvider;
  }

  @Override
  public SharedPreferences get() {
    // The app id is read fresh on every call and handed to the module along with the context.
    return provideSharedPreferences(contextProvider.get(), appIdProvider.get());
  }

  public static BuzzAdBenefitModule_ProvideSharedPreferencesFactory create(
      Provider<Context> contextProvider, Provider<String> appIdProvider) {
    return new BuzzAdBenefitModule_ProvideSharedPreferencesFactory(contextProvider, appIdProvider);
  }

  public static SharedPreferences provideSharedPreferences(Context context, String appId) {
    // checkNotNullFromProvides throws NullPointerException rather than returning null preferences.
    return Preconditions.checkNotNullFromProvides(BuzzAdBenefitModule.INSTANCE.provideSharedPreferences(context, appId));
  }
}
