/*
 * Creates TimeServiceImpl objects, which need no dependencies. create always returns one shared
 * factory held in a lazily loaded holder class, while get() builds a new TimeServiceImpl on every
 * call.
 */
package com.zenvitec.buzzad.benefit.presentation.overlay.service;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class TimeServiceImpl_Factory implements Factory<TimeServiceImpl> {
  @Override
  public TimeServiceImpl get() {
    return newInstance();
  }

  public static TimeServiceImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TimeServiceImpl newInstance() {
    return new TimeServiceImpl();
  }

  private static final class InstanceHolder {
    private static final TimeServiceImpl_Factory INSTANCE = new TimeServiceImpl_Factory();
  }
}
