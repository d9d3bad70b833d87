/*
 * Supplies the DataStore that the local extauth datasources are built on, taking it from
 * ExtauthModule.INSTANCE for a Context; get first resolves that Context through contextProvider.
 */
package com.zenvitec.buzzad.benefit.extauth.di;

import android.content.Context;

import com.zenvitec.buzzad.benefit.core.io.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExtauthModule_ProvideExternalAuthDataStoreFactory implements Factory<DataStore> {
  private final Provider<Context> contextProvider;

  public ExtauthModule_ProvideExternalAuthDataStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore get() {
    return provideExternalAuthDataStore(contextProvider.get());
  }

  public static ExtauthModule_ProvideExternalAuthDataStoreFactory create(
      Provider<Context> contextProvider) {
    return new ExtauthModule_ProvideExternalAuthDataStoreFactory(contextProvider);
  }

  public static DataStore provideExternalAuthDataStore(Context context) {
    // Throws a NullPointerException with this message if the module returns null, so consumers
    // never receive a null DataStore.
    return Preconditions.checkNotNull(ExtauthModule.INSTANCE.provideExternalAuthDataStore(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
