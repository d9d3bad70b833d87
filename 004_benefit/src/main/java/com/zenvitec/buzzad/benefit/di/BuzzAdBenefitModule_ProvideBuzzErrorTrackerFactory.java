/*
 * Supplies a BuzzErrorTracker created from an Android Context by BuzzAdBenefitModule.INSTANCE;
 * get() reads the context provider and hands its value to the static provideBuzzErrorTracker,
 * which refuses a null tracker.
 */
package com.zenvitec.buzzad.benefit.di;

import android.content.Context;

import com.zenvitec.lib.errortracker.BuzzErrorTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BuzzAdBenefitModule_ProvideBuzzErrorTrackerFactory implements Factory<BuzzErrorTracker> {
  private final Provider<Context> contextProvider;

  public BuzzAdBenefitModule_ProvideBuzzErrorTrackerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BuzzErrorTracker get() {
    // The context is fetched on each call, so each get() asks the module for a tracker again.
    return provideBuzzErrorTracker(contextProvider.get());
  }

  public static BuzzAdBenefitModule_ProvideBuzzErrorTrackerFactory create(
      Provider<Context> contextProvider) {
    return new BuzzAdBenefitModule_ProvideBuzzErrorTrackerFactory(contextProvider);
  }

  public static BuzzErrorTracker provideBuzzErrorTracker(Context context) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(BuzzAdBenefitModule.INSTANCE.provideBuzzErrorTracker(context));
  }
}
