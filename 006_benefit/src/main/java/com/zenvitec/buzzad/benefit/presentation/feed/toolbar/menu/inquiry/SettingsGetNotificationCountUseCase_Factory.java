/*
 * Provides SettingsGetNotificationCountUseCase instances through one stateless factory that
 * create() always returns. Each get() goes through newInstance(), which builds a new use case with
 * no dependencies.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.inquiry;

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
public final class SettingsGetNotificationCountUseCase_Factory implements Factory<SettingsGetNotificationCountUseCase> {
  @Override
  public SettingsGetNotificationCountUseCase get() {
    return newInstance();
  }

  public static SettingsGetNotificationCountUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SettingsGetNotificationCountUseCase newInstance() {
    return new SettingsGetNotificationCountUseCase();
  }

  // INSTANCE is built when this holder class is first loaded, which happens on the first create()
  // call.
  private static final class InstanceHolder {
    private static final SettingsGetNotificationCountUseCase_Factory INSTANCE = new SettingsGetNotificationCountUseCase_Factory();
  }
}
