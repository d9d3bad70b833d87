/*
 * Dagger factory that builds an EventUrlRepositoryImpl from an EventUrlDataSource obtained through
 * a Provider.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.repository;

import com.zenvitec.buzzad.benefit.core.ad.data.source.EventUrlDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EventUrlRepositoryImpl_Factory implements Factory<EventUrlRepositoryImpl> {
  private final Provider<EventUrlDataSource> eventUrlDataSourceProvider;

  public EventUrlRepositoryImpl_Factory(
      Provider<EventUrlDataSource> eventUrlDataSourceProvider) {
    this.eventUrlDataSourceProvider = eventUrlDataSourceProvider;
  }

  @Override
  public EventUrlRepositoryImpl get() {
    // Resolves the data source at each get(), so whether repositories share one source depends on
    // how that source is bound.
    return newInstance(eventUrlDataSourceProvider.get());
  }

  public static EventUrlRepositoryImpl_Factory create(
      Provider<EventUrlDataSource> eventUrlDataSourceProvider) {
    return new EventUrlRepositoryImpl_Factory(eventUrlDataSourceProvider);
  }

  /**
   * Direct construction without a provider, for callers that already hold the data source.
   */
  public static EventUrlRepositoryImpl newInstance(EventUrlDataSource eventUrlDataSource) {
    return new EventUrlRepositoryImpl(eventUrlDataSource);
  }
}
