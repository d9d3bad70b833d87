/*
 * Produces PottoStateUseCase instances for Dagger. Each get() builds a new one around the
 * DataStore returned by the provider.
 */
package com.zenvitec.buzzad.benefit.pop.potto;

import com.zenvitec.buzzad.benefit.core.io.DataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PottoStateUseCase_Factory implements Factory<PottoStateUseCase> {
  private final Provider<DataStore> dataStoreProvider;

  public PottoStateUseCase_Factory(Provider<DataStore> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public PottoStateUseCase get() {
    return newInstance(dataStoreProvider.get());
  }

  public static PottoStateUseCase_Factory create(Provider<DataStore> dataStoreProvider) {
    return new PottoStateUseCase_Factory(dataStoreProvider);
  }

  /**
   * Lets callers that already hold a DataStore build the use case without going through a
   * provider.
   */
  public static PottoStateUseCase newInstance(DataStore dataStore) {
    return new PottoStateUseCase(dataStore);
  }
}
