/*
 * Supplies a NavigateCommand to Dagger by taking a BuzzAdBenefitConfig from its provider and
 * handing it to the shared BuzzAdBenefitModule instance, which builds the command.
 */
package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig;
import com.zenvitec.buzzad.benefit.presentation.navigation.NavigateCommand;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

public final class BuzzAdBenefitModule_ProvideNavigateToFeedCommandFactory implements Factory<NavigateCommand> {
  private final Provider<BuzzAdBenefitConfig> configProvider;

  public BuzzAdBenefitModule_ProvideNavigateToFeedCommandFactory(
      Provider<BuzzAdBenefitConfig> configProvider) {
    this.configProvider = configProvider;
  }

  public static BuzzAdBenefitModule_ProvideNavigateToFeedCommandFactory create(
      Provider<BuzzAdBenefitConfig> configProvider) {
    return new BuzzAdBenefitModule_ProvideNavigateToFeedCommandFactory(configProvider);
  }

  /**
   * Static entry point that can be called without a factory instance; the module's result is
   * passed back unchecked, so callers must handle null.
   */
  @Nullable
  public static NavigateCommand provideNavigateToFeedCommand(BuzzAdBenefitConfig config) {
    return BuzzAdBenefitModule.INSTANCE.provideNavigateToFeedCommand(config);
  }

  @Override
  @Nullable
  public NavigateCommand get() {
    // Asks the provider for the config on every call; this factory keeps no result of its own.
    return provideNavigateToFeedCommand(configProvider.get());
  }
}
