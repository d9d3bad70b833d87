/*
 * Supplies a FeedItemLoaderManager by taking a UnitManager from its provider and passing it to
 * FeedModule.providesFeedItemLoaderManager, rejecting a null result.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.di;

import com.zenvitec.buzzad.benefit.core.unit.UnitManager;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedItemLoaderManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedModule_ProvidesFeedItemLoaderManagerFactory implements Factory<FeedItemLoaderManager> {
  private final FeedModule feedModule;

  private final Provider<UnitManager> unitManagerProvider;

  public FeedModule_ProvidesFeedItemLoaderManagerFactory(FeedModule feedModule,
      Provider<UnitManager> unitManagerProvider) {
    this.feedModule = feedModule;
    this.unitManagerProvider = unitManagerProvider;
  }

  @Override
  public FeedItemLoaderManager get() {
    // Each call resolves the UnitManager and calls the module again; whether the same manager
    // comes back depends on the module and the provider's scope, not on this class.
    return providesFeedItemLoaderManager(feedModule, unitManagerProvider.get());
  }

  /**
   * Static entry point for wiring; it only forwards both arguments to the constructor.
   */
  public static FeedModule_ProvidesFeedItemLoaderManagerFactory create(FeedModule feedModule,
      Provider<UnitManager> unitManagerProvider) {
    return new FeedModule_ProvidesFeedItemLoaderManagerFactory(feedModule, unitManagerProvider);
  }

  public static FeedItemLoaderManager providesFeedItemLoaderManager(FeedModule instance,
      UnitManager unitManager) {
    return Preconditions.checkNotNull(instance.providesFeedItemLoaderManager(unitManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
