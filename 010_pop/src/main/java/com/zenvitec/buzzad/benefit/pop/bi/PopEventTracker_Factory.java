/*
 * Creates a new PopEventTracker on each get by pairing a unit id String with an
 * AttributeMapBuilder, both fetched from their providers at call time.
 */
package com.zenvitec.buzzad.benefit.pop.bi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PopEventTracker_Factory implements Factory<PopEventTracker> {
  private final Provider<String> unitId;

  private final Provider<AttributeMapBuilder> attributeMapBuilder;

  public PopEventTracker_Factory(Provider<String> unitId,
      Provider<AttributeMapBuilder> attributeMapBuilder) {
    this.unitId = unitId;
    this.attributeMapBuilder = attributeMapBuilder;
  }

  public static PopEventTracker_Factory create(Provider<String> unitId,
      Provider<AttributeMapBuilder> attributeMapBuilder) {
    return new PopEventTracker_Factory(unitId, attributeMapBuilder);
  }

  public static PopEventTracker newInstance(String unitId,
      AttributeMapBuilder attributeMapBuilder) {
    return new PopEventTracker(unitId, attributeMapBuilder);
  }

  @Override
  public PopEventTracker get() {
    // The unit id provider is queried first and the attribute map builder second. Both are
    // resolved again on every call rather than once at construction.
    return newInstance(unitId.get(), attributeMapBuilder.get());
  }
}
