/*
 * Creates a PostNotificationPreferenceStore for Dagger around an injected SharedPreferences
 * instance. get() asks the provider for the preferences on every call and wraps them in a new
 * store through newInstance. Whether stores share one preferences object depends on what that
 * provider returns.
 */
package com.zenvitec.buzzad.benefit.permission.notification;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PostNotificationPreferenceStore_Factory implements Factory<PostNotificationPreferenceStore> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PostNotificationPreferenceStore_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PostNotificationPreferenceStore get() {
    return newInstance(sharedPreferencesProvider.get());
  }

  public static PostNotificationPreferenceStore_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PostNotificationPreferenceStore_Factory(sharedPreferencesProvider);
  }

  // Lets callers build the store from a SharedPreferences they already hold, without going through
  // any provider.
  public static PostNotificationPreferenceStore newInstance(
      SharedPreferences sharedPreferences) {
    return new PostNotificationPreferenceStore(sharedPreferences);
  }
}
