/*
 * Makes FeedBannerConfigRepository objects from an Android Context supplied by a provider. get()
 * reads the provider and passes the context to newInstance, which calls the repository
 * constructor. The context is not read until get() is called.
 */
package com.zenvitec.buzzad.benefit.presentation.feed;

import android.content.Context;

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
public final class FeedBannerConfigRepository_Factory implements Factory<FeedBannerConfigRepository> {
  private final Provider<Context> contextProvider;

  public FeedBannerConfigRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FeedBannerConfigRepository get() {
    // Each call builds a new repository around whatever context the provider returns at that
    // moment.
    return newInstance(contextProvider.get());
  }

  public static FeedBannerConfigRepository_Factory create(Provider<Context> contextProvider) {
    return new FeedBannerConfigRepository_Factory(contextProvider);
  }

  public static FeedBannerConfigRepository newInstance(Context context) {
    return new FeedBannerConfigRepository(context);
  }
}
