/*
 * Supplies PushConfig to Dagger by delegating to the PushModule singleton. The factory holds no
 * state, so one shared instance serves every caller.
 */
package com.zenvitec.buzzad.benefit.presentation.notification.di;

import com.zenvitec.buzzad.benefit.presentation.notification.PushConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import org.jetbrains.annotations.Nullable;

@DaggerGenerated
public final class PushModule_ProvidesPushConfigFactory implements Factory<PushConfig> {
  @Override
  @Nullable
  public PushConfig get() {
    // Each call asks PushModule again, and the result may be null.
    return providesPushConfig();
  }

  public static PushModule_ProvidesPushConfigFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Nullable
  public static PushConfig providesPushConfig() {
    return PushModule.INSTANCE.providesPushConfig();
  }

  /**
   * The holder class is initialized on first access from create, which builds the single instance
   * lazily and without explicit locking.
   */
  private static final class InstanceHolder {
    private static final PushModule_ProvidesPushConfigFactory INSTANCE = new PushModule_ProvidesPushConfigFactory();
  }
}
