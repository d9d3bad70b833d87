/*
 * Each get asks the ExtauthModule object for a bus again, so whether buses are shared depends on
 * that method. A null return throws with the message below. The factory itself is a single
 * instance, made on first use.
 */
package com.zenvitec.buzzad.benefit.extauth.di;

import com.zenvitec.lib.rxbus.RxBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExtauthModule_ProvideRxBusFactory implements Factory<RxBus> {
  @Override
  public RxBus get() {
    return provideRxBus();
  }

  public static ExtauthModule_ProvideRxBusFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RxBus provideRxBus() {
    return Preconditions.checkNotNull(ExtauthModule.INSTANCE.provideRxBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final ExtauthModule_ProvideRxBusFactory INSTANCE = new ExtauthModule_ProvideRxBusFactory();
  }
}
