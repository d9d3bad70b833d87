/*
 * Builds AdIdChangeTrackService objects from a FeedConfig and a SharedPreferences, each supplied
 * through its own provider. get() pulls one value from each provider on every call and passes them
 * to newInstance, which calls the constructor directly. create only wraps the providers, so
 * nothing is fetched until get() runs.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.adid;

import android.content.SharedPreferences;

import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;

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
public final class AdIdChangeTrackService_Factory implements Factory<AdIdChangeTrackService> {
  private final Provider<FeedConfig> feedConfigProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AdIdChangeTrackService_Factory(Provider<FeedConfig> feedConfigProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.feedConfigProvider = feedConfigProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AdIdChangeTrackService get() {
    // Provider values are read in argument order, feed config first, on each call. Whether two
    // results share objects therefore depends on how those providers are bound.
    return newInstance(feedConfigProvider.get(), sharedPreferencesProvider.get());
  }

  public static AdIdChangeTrackService_Factory create(Provider<FeedConfig> feedConfigProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AdIdChangeTrackService_Factory(feedConfigProvider, sharedPreferencesProvider);
  }

  public static AdIdChangeTrackService newInstance(FeedConfig feedConfig,
      SharedPreferences sharedPreferences) {
    return new AdIdChangeTrackService(feedConfig, sharedPreferences);
  }
}
