/*
 * Supplies an optional OptInAndShowCommand assembled by BuzzAdBenefitModule.INSTANCE from the
 * config, the DataStore and an Android Context. get() reads the three providers in the order
 * config, data store, context and hands them to the static provideOptInAndShowPopCommand, which,
 * like the module call it wraps, may return null and applies no null check.
 */
package com.zenvitec.buzzad.benefit.di;

import android.content.Context;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig;
import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowCommand;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BuzzAdBenefitModule_ProvideOptInAndShowPopCommandFactory implements Factory<OptInAndShowCommand> {
  private final Provider<BuzzAdBenefitConfig> configProvider;

  /**
   * Same DataStore type that BuzzAdBenefitModule_ProvideDataStoreFactory produces from a context
   * and the app id.
   */
  private final Provider<DataStore> dataStoreProvider;

  private final Provider<Context> contextProvider;

  public BuzzAdBenefitModule_ProvideOptInAndShowPopCommandFactory(
      Provider<BuzzAdBenefitConfig> configProvider, Provider<DataStore> dataStoreProvider,
      Provider<Context> contextProvider) {
    this.configProvider = configProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  @Nullable
  public OptInAndShowCommand get() {
    // Every call queries all three providers, even when the module ends up returning null.
    return provideOptInAndShowPopCommand(configProvider.get(), dataStoreProvider.get(), contextProvider.get());
  }

  public static BuzzAdBenefitModule_ProvideOptInAndShowPopCommandFactory create(
      Provider<BuzzAdBenefitConfig> configProvider, Provider<DataStore> dataStoreProvider,
      Provider<Context> contextProvider) {
    return new BuzzAdBenefitModule_ProvideOptInAndShowPopCommandFactory(configProvider, dataStoreProvider, contextProvider);
  }

  @Nullable
  public static OptInAndShowCommand provideOptInAndShowPopCommand(BuzzAdBenefitConfig config,
      DataStore dataStore, Context context) {
    // Callers receive null unchanged, so code using the command must check for it before use.
    return BuzzAdBenefitModule.INSTANCE.provideOptInAndShowPopCommand(config, dataStore, context);
  }
}
