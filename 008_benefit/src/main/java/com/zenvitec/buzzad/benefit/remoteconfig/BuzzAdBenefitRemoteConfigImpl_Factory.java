/*
 * Creates BuzzAdBenefitRemoteConfigImpl objects from three injected providers: an Android Context,
 * an app id String and an AuthManager. get resolves the providers in that order and passes the
 * values to newInstance, which calls the constructor directly. create only bundles the three
 * providers into a factory. The qualifier metadata names an AppId qualifier, which separates the
 * app id String binding from other String bindings in the graph.
 */
package com.zenvitec.buzzad.benefit.remoteconfig;

import android.content.Context;

import com.zenvitec.buzzad.benefit.core.auth.AuthManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.zenvitec.dagger.base.qualifier.AppId")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class BuzzAdBenefitRemoteConfigImpl_Factory implements Factory<BuzzAdBenefitRemoteConfigImpl> {
  private final Provider<Context> contextProvider;

  // Must be bound under the AppId qualifier, since it is a bare String and needs that qualifier to
  // be told apart from other Strings.
  private final Provider<String> appIdProvider;

  private final Provider<AuthManager> authManagerProvider;

  public BuzzAdBenefitRemoteConfigImpl_Factory(Provider<Context> contextProvider,
      Provider<String> appIdProvider, Provider<AuthManager> authManagerProvider) {
    this.contextProvider = contextProvider;
    this.appIdProvider = appIdProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public BuzzAdBenefitRemoteConfigImpl get() {
    // All three providers are queried on every call, and each call returns a new instance.
    return newInstance(contextProvider.get(), appIdProvider.get(), authManagerProvider.get());
  }

  public static BuzzAdBenefitRemoteConfigImpl_Factory create(Provider<Context> contextProvider,
      Provider<String> appIdProvider, Provider<AuthManager> authManagerProvider) {
    return new BuzzAdBenefitRemoteConfigImpl_Factory(contextProvider, appIdProvider, authManagerProvider);
  }

  public static BuzzAdBenefitRemoteConfigImpl newInstance(Context context, String appId,
      AuthManager authManager) {
    return new BuzzAdBenefitRemoteConfigImpl(context, appId, authManager);
  }
}
