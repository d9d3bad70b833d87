/*
 * Supplies FeedRemoteConfigMapper objects for dependency injection: create returns one shared
 * factory held in a lazily loaded holder class, while every get call builds a new mapper through
 * newInstance, so this factory never caches mappers.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FeedRemoteConfigMapper_Factory implements Factory<FeedRemoteConfigMapper> {
  @Override
  public FeedRemoteConfigMapper get() {
    return newInstance();
  }

  public static FeedRemoteConfigMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FeedRemoteConfigMapper newInstance() {
    return new FeedRemoteConfigMapper();
  }

  private static final class InstanceHolder {
    private static final FeedRemoteConfigMapper_Factory INSTANCE = new FeedRemoteConfigMapper_Factory();
  }
}
