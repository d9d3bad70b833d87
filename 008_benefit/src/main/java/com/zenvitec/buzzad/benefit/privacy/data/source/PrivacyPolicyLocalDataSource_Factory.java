/*
 * Dagger factory for PrivacyPolicyLocalDataSource. It builds the data source from a
 * SharedPreferences instance that it takes from a provider. get reads the provider each time it is
 * called. create wraps a given provider in a new factory, and newInstance builds the data source
 * from preferences the caller already has.
 */
package com.zenvitec.buzzad.benefit.privacy.data.source;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivacyPolicyLocalDataSource_Factory implements Factory<PrivacyPolicyLocalDataSource> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PrivacyPolicyLocalDataSource_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Returns a new data source on every call, backed by whatever SharedPreferences the provider
   * gives at that moment.
   */
  @Override
  public PrivacyPolicyLocalDataSource get() {
    return newInstance(sharedPreferencesProvider.get());
  }

  public static PrivacyPolicyLocalDataSource_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PrivacyPolicyLocalDataSource_Factory(sharedPreferencesProvider);
  }

  /**
   * Skips the provider, so the caller picks the preferences file directly.
   */
  public static PrivacyPolicyLocalDataSource newInstance(SharedPreferences sharedPreferences) {
    return new PrivacyPolicyLocalDataSource(sharedPreferences);
  }
}
