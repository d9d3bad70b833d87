package com.zenvitec.lib.session.data.source;

import com.zenvitec.lib.session.data.cache.SessionSharedPreferenceCache;
import dagger.internal.Factory;
import javax.inject.Provider;

/** A stand-in for the maker's session library (com.zenvitec.lib.session): a Dagger factory. */
public final class SessionCacheDataSource_Factory implements Factory<SessionCacheDataSource> {
  private final Provider<SessionSharedPreferenceCache> cacheProvider;

  public SessionCacheDataSource_Factory(Provider<SessionSharedPreferenceCache> cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  @Override
  public SessionCacheDataSource get() {
    return newInstance(cacheProvider.get());
  }

  public static SessionCacheDataSource_Factory create(Provider<SessionSharedPreferenceCache> cacheProvider) {
    return new SessionCacheDataSource_Factory(cacheProvider);
  }

  public static SessionCacheDataSource newInstance(SessionSharedPreferenceCache cache) {
    return new SessionCacheDataSource(cache);
  }
}
