/*
 * Produces BuzzAdBenefitRemoteConfigService objects, which take no dependencies, so the factory
 * has no fields. create hands back one shared factory kept in a holder class, and get delegates to
 * newInstance, so every get call builds a new service.
 */
package com.zenvitec.buzzad.benefit.remoteconfig;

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
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class BuzzAdBenefitRemoteConfigService_Factory implements Factory<BuzzAdBenefitRemoteConfigService> {
  @Override
  public BuzzAdBenefitRemoteConfigService get() {
    return newInstance();
  }

  public static BuzzAdBenefitRemoteConfigService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BuzzAdBenefitRemoteConfigService newInstance() {
    return new BuzzAdBenefitRemoteConfigService();
  }

  // INSTANCE is set when the JVM first initializes this class, on the first create call, and class
  // initialization runs only once even under concurrent first calls.
  private static final class InstanceHolder {
    private static final BuzzAdBenefitRemoteConfigService_Factory INSTANCE = new BuzzAdBenefitRemoteConfigService_Factory();
  }
}
