/*
 * Sets the launchActivityLifecycleObserver field of a PushNotificationReceiver from a Provider
 * held by this injector. create and the constructor only store the Provider; the observer itself
 * is fetched when injectMembers runs.
 */
package com.zenvitec.buzzad.benefit.presentation.notification;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PushNotificationReceiver_MembersInjector implements MembersInjector<PushNotificationReceiver> {
  private final Provider<LaunchActivityLifecycleObserver> launchActivityLifecycleObserverProvider;
  public PushNotificationReceiver_MembersInjector(
      Provider<LaunchActivityLifecycleObserver> launchActivityLifecycleObserverProvider) {
    this.launchActivityLifecycleObserverProvider = launchActivityLifecycleObserverProvider;
  }
  public static MembersInjector<PushNotificationReceiver> create(
      Provider<LaunchActivityLifecycleObserver> launchActivityLifecycleObserverProvider) {
    return new PushNotificationReceiver_MembersInjector(
        launchActivityLifecycleObserverProvider);
  }
  /**
   * Assigns the field directly, so that field must stay visible to other classes in this package;
   * the annotation records which field this method fills.
   */
  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.presentation.notification.PushNotificationReceiver.launchActivityLifecycleObserver")
  public static void injectLaunchActivityLifecycleObserver(PushNotificationReceiver instance,
      LaunchActivityLifecycleObserver launchActivityLifecycleObserver) {
    instance.launchActivityLifecycleObserver = launchActivityLifecycleObserver;
  }
  /**
   * Calls get() on each injection, so each receiver gets whatever the Provider returns at that
   * moment.
   */
  @Override
  public void injectMembers(PushNotificationReceiver instance) {
    injectLaunchActivityLifecycleObserver(instance, launchActivityLifecycleObserverProvider.get());
  }
}
