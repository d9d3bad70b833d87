/*
 * Supplies BenefitSettingsMapper instances, which need no dependencies, so one shared factory
 * serves all callers while get() still constructs a new mapper on each call.
 */
package com.zenvitec.buzzad.benefit.core.unit;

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
  "ProtoTypeFileNotInterface"
})
public final class BenefitSettingsMapper_Factory implements Factory<BenefitSettingsMapper> {
  @Override
  public BenefitSettingsMapper get() {
    return newInstance();
  }

  public static BenefitSettingsMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BenefitSettingsMapper newInstance() {
    return new BenefitSettingsMapper();
  }

  // The JVM creates INSTANCE only when create() first touches this holder class, and class
  // initialization guarantees it is created once.
  private static final class InstanceHolder {
    static final BenefitSettingsMapper_Factory INSTANCE = new BenefitSettingsMapper_Factory();
  }
}
