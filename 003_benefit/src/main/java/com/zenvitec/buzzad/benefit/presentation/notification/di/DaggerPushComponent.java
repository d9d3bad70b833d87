/*
 * Implements PushComponent. factory() returns a factory whose create rejects any null argument,
 * and the component then keeps the three bound values and one lazily built launch observer. inject
 * copies all of these into BuzzAdPush's fields but only the observer into
 * PushNotificationReceiver, so both share one observer when the same component injects them. A
 * component from a second create call holds its own observer.
 */
package com.zenvitec.buzzad.benefit.presentation.notification.di;

import android.content.Context;

import com.zenvitec.buzzad.benefit.presentation.notification.BuzzAdPush;
import com.zenvitec.buzzad.benefit.presentation.notification.BuzzAdPush_MembersInjector;
import com.zenvitec.buzzad.benefit.presentation.notification.LaunchActivityLifecycleObserver;
import com.zenvitec.buzzad.benefit.presentation.notification.PushNotificationReceiver;
import com.zenvitec.buzzad.benefit.presentation.notification.PushNotificationReceiver_MembersInjector;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * PushComponent as Dagger generates it: the factory's instances are injected as they are, and the
 * launch observer, scoped to the component, is provided once per component.
 */
@DaggerGenerated
public final class DaggerPushComponent {
  private DaggerPushComponent() {
  }

  /**
   * Each call returns a new Factory, which holds no state.
   */
  public static PushComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements PushComponent.Factory {
    @Override
    public PushComponent create(Context context, String appId,
        PrivacyPolicyManager privacyPolicyManager) {
      // checkNotNull throws a NullPointerException here, so a missing argument fails when the
      // component is created rather than later during injection.
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(appId);
      Preconditions.checkNotNull(privacyPolicyManager);
      return new PushComponentImpl(context, appId, privacyPolicyManager);
    }
  }

  private static final class PushComponentImpl implements PushComponent {
    private final Context context;

    private final String appId;

    private final PrivacyPolicyManager privacyPolicyManager;

    private final PushComponentImpl pushComponentImpl = this;

    private Provider<LaunchActivityLifecycleObserver> provideLaunchActivityLifecycleObserverProvider;

    private PushComponentImpl(Context contextParam, String appIdParam,
        PrivacyPolicyManager privacyPolicyManagerParam) {
      this.context = contextParam;
      this.appId = appIdParam;
      this.privacyPolicyManager = privacyPolicyManagerParam;
      initialize(contextParam, appIdParam, privacyPolicyManagerParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Context contextParam, final String appIdParam,
        final PrivacyPolicyManager privacyPolicyManagerParam) {
      // DoubleCheck makes the first get build the observer and every later get return that same
      // instance, with locking for calls from several threads.
      this.provideLaunchActivityLifecycleObserverProvider = DoubleCheck.provider(PushModule_ProvideLaunchActivityLifecycleObserverFactory.create());
    }

    @Override
    public void inject(BuzzAdPush buzzAdPush) {
      injectBuzzAdPush(buzzAdPush);
    }

    @Override
    public void inject(PushNotificationReceiver pushNotificationReceiver) {
      injectPushNotificationReceiver(pushNotificationReceiver);
    }

    private BuzzAdPush injectBuzzAdPush(BuzzAdPush instance) {
      // The bound values are passed as the same references given to create.
      BuzzAdPush_MembersInjector.injectAppId(instance, appId);
      BuzzAdPush_MembersInjector.injectContext(instance, context);
      BuzzAdPush_MembersInjector.injectPrivacyPolicyManager(instance, privacyPolicyManager);
      BuzzAdPush_MembersInjector.injectLaunchActivityLifecycleObserver(instance, provideLaunchActivityLifecycleObserverProvider.get());
      return instance;
    }

    private PushNotificationReceiver injectPushNotificationReceiver(
        PushNotificationReceiver instance) {
      // This is the same provider used for BuzzAdPush, so the receiver gets the same observer
      // object.
      PushNotificationReceiver_MembersInjector.injectLaunchActivityLifecycleObserver(instance, provideLaunchActivityLifecycleObserverProvider.get());
      return instance;
    }
  }
}
