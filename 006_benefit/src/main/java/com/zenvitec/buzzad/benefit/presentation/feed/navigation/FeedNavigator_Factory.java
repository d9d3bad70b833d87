/*
 * Supplies FeedNavigator objects to Dagger through one shared factory. Both get() and
 * newInstance() call the no-argument constructor, so every request yields a separate navigator.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.navigation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeedNavigator_Factory implements Factory<FeedNavigator> {
  @Override
  public FeedNavigator get() {
    return newInstance();
  }

  public static FeedNavigator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FeedNavigator newInstance() {
    return new FeedNavigator();
  }

  // The holder defers building INSTANCE until create() first reads it, and class initialization
  // runs once, so all callers share that one factory.
  private static final class InstanceHolder {
    private static final FeedNavigator_Factory INSTANCE = new FeedNavigator_Factory();
  }
}
