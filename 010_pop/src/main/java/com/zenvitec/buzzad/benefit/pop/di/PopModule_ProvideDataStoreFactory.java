/*
 * Creates the DataStore used by the pop module. Each get() resolves a Context and an app id string
 * and forwards both, with the stored PopModule, to provideDataStore. The static helper can also be
 * called directly by a component that already holds the values, and it throws if the module
 * returns null.
 */
package com.zenvitec.buzzad.benefit.pop.di;

import android.content.Context;

import com.zenvitec.buzzad.benefit.core.io.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PopModule_ProvideDataStoreFactory implements Factory<DataStore> {
  private final PopModule popModule;

  private final Provider<Context> contextProvider;

  /**
   * App id string handed to the module as the second argument of provideDataStore.
   */
  private final Provider<String> appIdProvider;

  public PopModule_ProvideDataStoreFactory(PopModule module, Provider<Context> contextProvider,
      Provider<String> appIdProvider) {
    this.popModule = module;
    this.contextProvider = contextProvider;
    this.appIdProvider = appIdProvider;
  }

  @Override
  public DataStore get() {
    return provideDataStore(popModule, contextProvider.get(), appIdProvider.get());
  }

  public static PopModule_ProvideDataStoreFactory create(PopModule module,
      Provider<Context> contextProvider, Provider<String> appIdProvider) {
    return new PopModule_ProvideDataStoreFactory(module, contextProvider, appIdProvider);
  }

  public static DataStore provideDataStore(PopModule instance, Context context, String appId) {
    return Preconditions.checkNotNull(instance.provideDataStore(context, appId), "Cannot return null from a non-@Nullable @Provides method");
  }
}
