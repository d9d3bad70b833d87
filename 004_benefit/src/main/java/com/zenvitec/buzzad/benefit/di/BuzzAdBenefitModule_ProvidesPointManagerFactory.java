/*
 * Supplies a PointManager to Dagger by taking the base component from its provider and passing it
 * to the module singleton's providesPointManager, and offers a static create plus a direct static
 * call for component code.
 */
package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.buzzad.benefit.core.point.PointManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

@DaggerGenerated
public final class BuzzAdBenefitModule_ProvidesPointManagerFactory implements Factory<PointManager> {
  private final Provider<BuzzAdBenefitBaseComponent> baseComponentProvider;

  public BuzzAdBenefitModule_ProvidesPointManagerFactory(
      Provider<BuzzAdBenefitBaseComponent> baseComponentProvider) {
    this.baseComponentProvider = baseComponentProvider;
  }

  @Override
  @Nullable
  public PointManager get() {
    // Nothing is cached, so each get() fetches the component again and delegates anew; the result
    // may be null.
    return providesPointManager(baseComponentProvider.get());
  }

  public static BuzzAdBenefitModule_ProvidesPointManagerFactory create(
      Provider<BuzzAdBenefitBaseComponent> baseComponentProvider) {
    return new BuzzAdBenefitModule_ProvidesPointManagerFactory(baseComponentProvider);
  }

  @Nullable
  public static PointManager providesPointManager(BuzzAdBenefitBaseComponent baseComponent) {
    return BuzzAdBenefitModule.INSTANCE.providesPointManager(baseComponent);
  }
}
