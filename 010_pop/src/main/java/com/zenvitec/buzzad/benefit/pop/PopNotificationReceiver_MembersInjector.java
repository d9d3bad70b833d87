/*
 * Dagger members injector that sets the popEventTracker field of a PopNotificationReceiver, using
 * a value taken from the provider it was created with.
 */
package com.zenvitec.buzzad.benefit.pop;

import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PopNotificationReceiver_MembersInjector implements MembersInjector<PopNotificationReceiver> {
  private final Provider<PopEventTracker> popEventTrackerProvider;

  public PopNotificationReceiver_MembersInjector(Provider<PopEventTracker> popEventTrackerProvider) {
    this.popEventTrackerProvider = popEventTrackerProvider;
  }

  public static MembersInjector<PopNotificationReceiver> create(
      Provider<PopEventTracker> popEventTrackerProvider) {
    return new PopNotificationReceiver_MembersInjector(popEventTrackerProvider);
  }

  @Override
  public void injectMembers(PopNotificationReceiver instance) {
    // Asks the provider for a tracker each time a receiver instance is injected.
    injectPopEventTracker(instance, popEventTrackerProvider.get());
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.pop.PopNotificationReceiver.popEventTracker")
  public static void injectPopEventTracker(PopNotificationReceiver instance,
      PopEventTracker popEventTracker) {
    // Writes the package-private field directly, which is why this class sits in the receiver's
    // package.
    instance.popEventTracker = popEventTracker;
  }
}
