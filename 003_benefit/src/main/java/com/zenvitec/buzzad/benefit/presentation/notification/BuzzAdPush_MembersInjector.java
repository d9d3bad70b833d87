/*
 * Fills the four @Inject fields of BuzzAdPush from Dagger providers. The constructor and create
 * only store the providers, and nothing is resolved until injectMembers runs. injectMembers calls
 * get() on each provider once, in the order app id, context, privacy manager, lifecycle observer,
 * and writes each field through a static setter. The setters write the fields directly, so those
 * fields must be visible within the package rather than private.
 */
package com.zenvitec.buzzad.benefit.presentation.notification;

import android.content.Context;

import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;
import com.zenvitec.dagger.base.qualifier.AppId;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class BuzzAdPush_MembersInjector implements MembersInjector<BuzzAdPush> {
  private final Provider<String> appIdProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PrivacyPolicyManager> privacyPolicyManagerProvider;

  private final Provider<LaunchActivityLifecycleObserver> launchActivityLifecycleObserverProvider;

  public BuzzAdPush_MembersInjector(Provider<String> appIdProvider,
      Provider<Context> contextProvider,
      Provider<PrivacyPolicyManager> privacyPolicyManagerProvider,
      Provider<LaunchActivityLifecycleObserver> launchActivityLifecycleObserverProvider) {
    this.appIdProvider = appIdProvider;
    this.contextProvider = contextProvider;
    this.privacyPolicyManagerProvider = privacyPolicyManagerProvider;
    this.launchActivityLifecycleObserverProvider = launchActivityLifecycleObserverProvider;
  }

  public static MembersInjector<BuzzAdPush> create(Provider<String> appIdProvider,
      Provider<Context> contextProvider,
      Provider<PrivacyPolicyManager> privacyPolicyManagerProvider,
      Provider<LaunchActivityLifecycleObserver> launchActivityLifecycleObserverProvider) {
    return new BuzzAdPush_MembersInjector(appIdProvider, contextProvider, privacyPolicyManagerProvider, launchActivityLifecycleObserverProvider);
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.presentation.notification.BuzzAdPush.appId")
  @AppId
  public static void injectAppId(BuzzAdPush instance, String appId) {
    instance.appId = appId;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.presentation.notification.BuzzAdPush.context")
  public static void injectContext(BuzzAdPush instance, Context context) {
    instance.context = context;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.presentation.notification.BuzzAdPush.privacyPolicyManager")
  public static void injectPrivacyPolicyManager(BuzzAdPush instance,
      PrivacyPolicyManager privacyPolicyManager) {
    instance.privacyPolicyManager = privacyPolicyManager;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.presentation.notification.BuzzAdPush.launchActivityLifecycleObserver")
  public static void injectLaunchActivityLifecycleObserver(BuzzAdPush instance,
      LaunchActivityLifecycleObserver launchActivityLifecycleObserver) {
    instance.launchActivityLifecycleObserver = launchActivityLifecycleObserver;
  }

  @Override
  public void injectMembers(BuzzAdPush instance) {
    // Each call to injectMembers calls get() again, so whether objects are shared between
    // instances depends on how each provider is scoped.
    injectAppId(instance, appIdProvider.get());
    injectContext(instance, contextProvider.get());
    injectPrivacyPolicyManager(instance, privacyPolicyManagerProvider.get());
    injectLaunchActivityLifecycleObserver(instance, launchActivityLifecycleObserverProvider.get());
  }
}
