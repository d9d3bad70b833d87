/*
 * Supplies AttributeMapBuilderImpl objects to the dependency graph through one shared factory.
 */
package com.zenvitec.buzzad.benefit.pop.bi;

import dagger.internal.Factory;

/**
 * AttributeMapBuilderImpl takes nothing, so one factory serves every request and each get() returns a new
 * builder.
 */
public final class AttributeMapBuilderImpl_Factory implements Factory<AttributeMapBuilderImpl> {
  @Override
  public AttributeMapBuilderImpl get() {
    return newInstance();
  }

  public static AttributeMapBuilderImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AttributeMapBuilderImpl newInstance() {
    return new AttributeMapBuilderImpl();
  }

  /**
   * The holder class is loaded on the first create(), so INSTANCE is built once, at that moment,
   * without explicit locking.
   */
  private static final class InstanceHolder {
    private static final AttributeMapBuilderImpl_Factory INSTANCE = new AttributeMapBuilderImpl_Factory();
  }
}
