/*
 * Sets the nativeAdTickerManager field of a TickerView from a provider under Dagger's
 * MembersInjector contract. create wraps the provider, and injectMembers asks the provider for a
 * value on each call and assigns it through the static helper.
 */
package com.zenvitec.buzzad.benefit.presentation.media;

import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdTickerManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class TickerView_MembersInjector implements MembersInjector<TickerView> {
  private final Provider<NativeAdTickerManager> nativeAdTickerManagerProvider;

  public TickerView_MembersInjector(Provider<NativeAdTickerManager> nativeAdTickerManagerProvider) {
    this.nativeAdTickerManagerProvider = nativeAdTickerManagerProvider;
  }

  public static MembersInjector<TickerView> create(
      Provider<NativeAdTickerManager> nativeAdTickerManagerProvider) {
    return new TickerView_MembersInjector(nativeAdTickerManagerProvider);
  }

  @Override
  public void injectMembers(TickerView instance) {
    // Calls get once for each injection. Whether instances are shared depends on how the provider
    // is scoped.
    injectNativeAdTickerManager(instance, nativeAdTickerManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.presentation.media.TickerView.nativeAdTickerManager")
  public static void injectNativeAdTickerManager(TickerView instance,
      NativeAdTickerManager nativeAdTickerManager) {
    // Assigns the field directly, so the field cannot be private and must be reachable from this
    // package.
    instance.nativeAdTickerManager = nativeAdTickerManager;
  }
}
