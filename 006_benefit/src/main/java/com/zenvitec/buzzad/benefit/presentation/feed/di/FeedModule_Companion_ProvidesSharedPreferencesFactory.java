/*
 * Produces the SharedPreferences binding for Dagger from an Android Context and an app id string.
 * It hands both to FeedModule.Companion.providesSharedPreferences and rejects a null result.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.di;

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
public final class FeedModule_Companion_ProvidesSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  private final Provider<String> appIdProvider;

  public FeedModule_Companion_ProvidesSharedPreferencesFactory(Provider<Context> contextProvider,
      Provider<String> appIdProvider) {
    this.contextProvider = contextProvider;
    this.appIdProvider = appIdProvider;
  }

  @Override
  public SharedPreferences get() {
    // Both providers are read on every get, and the appId value is passed to the module method
    // unchanged.
    return providesSharedPreferences(contextProvider.get(), appIdProvider.get());
  }

  public static FeedModule_Companion_ProvidesSharedPreferencesFactory create(
      Provider<Context> contextProvider, Provider<String> appIdProvider) {
    return new FeedModule_Companion_ProvidesSharedPreferencesFactory(contextProvider, appIdProvider);
  }

  public static SharedPreferences providesSharedPreferences(Context context, String appId) {
    return Preconditions.checkNotNullFromProvides(FeedModule.Companion.providesSharedPreferences(context, appId));
  }
}
