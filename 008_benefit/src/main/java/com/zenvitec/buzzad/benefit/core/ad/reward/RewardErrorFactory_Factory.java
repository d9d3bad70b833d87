/*
 * Dagger factory for RewardErrorFactory, which takes no dependencies. create always returns one
 * shared factory object, while get() still constructs a new RewardErrorFactory on every call.
 */
package com.zenvitec.buzzad.benefit.core.ad.reward;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RewardErrorFactory_Factory implements Factory<RewardErrorFactory> {
  @Override
  public RewardErrorFactory get() {
    return newInstance();
  }

  public static RewardErrorFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RewardErrorFactory newInstance() {
    return new RewardErrorFactory();
  }

  // The holder class defers creating the shared factory until create() first reads INSTANCE, using
  // JVM class initialization to build it once.
  private static final class InstanceHolder {
    private static final RewardErrorFactory_Factory INSTANCE = new RewardErrorFactory_Factory();
  }
}
