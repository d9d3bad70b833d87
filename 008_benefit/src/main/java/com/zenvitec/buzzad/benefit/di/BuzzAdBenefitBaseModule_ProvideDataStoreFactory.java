/*
 * Supplies a DataStore keyed by context and app id. get() resolves both values from their
 * providers, context first, and passes them through the static provide method to the module's
 * provideDataStore. A null DataStore from the module raises NullPointerException.
 */
package com.zenvitec.buzzad.benefit.di;

import android.content.Context;

import com.zenvitec.buzzad.benefit.core.io.DataStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The qualifier metadata marks the String input as the AppId-qualified binding, so an unqualified
 * String in the graph is not used here.
 */
@ScopeMetadata
@QualifierMetadata("com.zenvitec.dagger.base.qualifier.AppId")
@DaggerGenerated
public final class BuzzAdBenefitBaseModule_ProvideDataStoreFactory implements Factory<DataStore> {
  private final Provider<Context> contextProvider;

  private final Provider<String> appIdProvider;

  public BuzzAdBenefitBaseModule_ProvideDataStoreFactory(Provider<Context> contextProvider,
      Provider<String> appIdProvider) {
    this.contextProvider = contextProvider;
    this.appIdProvider = appIdProvider;
  }

  @Override
  public DataStore get() {
    return provideDataStore(contextProvider.get(), appIdProvider.get());
  }

  public static BuzzAdBenefitBaseModule_ProvideDataStoreFactory create(
      Provider<Context> contextProvider, Provider<String> appIdProvider) {
    return new BuzzAdBenefitBaseModule_ProvideDataStoreFactory(contextProvider, appIdProvider);
  }

  public static DataStore provideDataStore(Context context, String appId) {
    return Preconditions.checkNotNullFromProvides(BuzzAdBenefitBaseModule.INSTANCE.provideDataStore(context, appId));
  }
}
