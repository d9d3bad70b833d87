/*
 * Supplies LaunchActivityLifecycleObserver instances for injection by delegating to
 * PushModule.INSTANCE. create() returns one shared factory, held in a nested class so it is
 * constructed only when first requested.
 */
package com.zenvitec.buzzad.benefit.presentation.notification.di;

import com.zenvitec.buzzad.benefit.presentation.notification.LaunchActivityLifecycleObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PushModule_ProvideLaunchActivityLifecycleObserverFactory implements Factory<LaunchActivityLifecycleObserver> {
  /**
   * Has no state of its own; each call goes back to the module method.
   */
  @Override public LaunchActivityLifecycleObserver get() {
    return provideLaunchActivityLifecycleObserver();
  }
  public static PushModule_ProvideLaunchActivityLifecycleObserverFactory create() {  return InstanceHolder.INSTANCE;  }
  /**
   * Throws NullPointerException with the given message if the module method returns null.
   */
  public static LaunchActivityLifecycleObserver provideLaunchActivityLifecycleObserver() {
    return Preconditions.checkNotNull(
    PushModule.INSTANCE.provideLaunchActivityLifecycleObserver(), "Cannot return null from a non-@Nullable @Provides method");
  }
  private static final class InstanceHolder {
    private static final PushModule_ProvideLaunchActivityLifecycleObserverFactory INSTANCE =
         new PushModule_ProvideLaunchActivityLifecycleObserverFactory();
  }
}
