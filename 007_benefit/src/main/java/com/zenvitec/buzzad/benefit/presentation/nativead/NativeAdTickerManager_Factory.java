/*
 * Dagger factory for NativeAdTickerManager, which needs no dependencies. create always returns one
 * shared factory, while get builds a new manager on every call.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead;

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
public final class NativeAdTickerManager_Factory implements Factory<NativeAdTickerManager> {
  @Override
  public NativeAdTickerManager get() {
    return newInstance();
  }

  public static NativeAdTickerManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NativeAdTickerManager newInstance() {
    return new NativeAdTickerManager();
  }

  // The JVM initializes this holder class only on first access to INSTANCE, which gives lazy,
  // thread-safe creation of the shared factory without explicit locking.
  private static final class InstanceHolder {
    private static final NativeAdTickerManager_Factory INSTANCE = new NativeAdTickerManager_Factory();
  }
}
