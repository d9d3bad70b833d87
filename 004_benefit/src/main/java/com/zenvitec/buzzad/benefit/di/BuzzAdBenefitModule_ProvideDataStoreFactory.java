/*
 * Supplies the DataStore built by BuzzAdBenefitModule.INSTANCE from a Context and the app id
 * string. get() reads both providers and passes them, context first, to the static
 * provideDataStore, which turns a null result into a NullPointerException.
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
 * The AppId qualifier recorded here belongs to the String input from appIdProvider; the empty
 * scope annotation marks the binding as unscoped.
 */
@ScopeMetadata
@QualifierMetadata("com.zenvitec.dagger.base.qualifier.AppId")
@DaggerGenerated
public final class BuzzAdBenefitModule_ProvideDataStoreFactory implements Factory<DataStore> {
  private final Provider<Context> contextProvider;

  private final Provider<String> appIdProvider;

  public BuzzAdBenefitModule_ProvideDataStoreFactory(Provider<Context> contextProvider,
      Provider<String> appIdProvider) {
    this.contextProvider = contextProvider;
    this.appIdProvider = appIdProvider;
  }

  @Override
  public DataStore get() {
    // Both providers are queried on every call, so each DataStore is built from the values they
    // hold at that moment.
    return provideDataStore(contextProvider.get(), appIdProvider.get());
  }

  public static BuzzAdBenefitModule_ProvideDataStoreFactory create(Provider<Context> contextProvider,
      Provider<String> appIdProvider) {
    return new BuzzAdBenefitModule_ProvideDataStoreFactory(contextProvider, appIdProvider);
  }

  public static DataStore provideDataStore(Context context, String appId) {
    return Preconditions.checkNotNullFromProvides(BuzzAdBenefitModule.INSTANCE.provideDataStore(context, appId));
  }
}
