/*
 * Creates a FeedRemoteConfigDefaultDataSource, which takes no dependencies. get makes a new
 * instance each time, while create always returns the same factory object held in a lazily loaded
 * holder class.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.datasource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FeedRemoteConfigDefaultDataSource_Factory implements Factory<FeedRemoteConfigDefaultDataSource> {
  @Override
  public FeedRemoteConfigDefaultDataSource get() {
    return newInstance();
  }

  /**
   * Returns the shared factory and allocates no new one.
   */
  public static FeedRemoteConfigDefaultDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FeedRemoteConfigDefaultDataSource newInstance() {
    return new FeedRemoteConfigDefaultDataSource();
  }

  /**
   * The JVM initialises this holder class only on the first create call, and class initialisation
   * runs once, so exactly one factory exists even if several threads call create together.
   */
  private static final class InstanceHolder {
    private static final FeedRemoteConfigDefaultDataSource_Factory INSTANCE = new FeedRemoteConfigDefaultDataSource_Factory();
  }
}
