/*
 * Dagger factory that creates a NativeAdLoader from a unit id supplied by a provider bound with
 * the UnitId qualifier. get reads the provider on every call, so each call yields a new loader.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.zenvitec.dagger.base.qualifier.UnitId")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NativeAdLoader_Factory implements Factory<NativeAdLoader> {
  private final Provider<String> unitIdProvider;

  public NativeAdLoader_Factory(Provider<String> unitIdProvider) {
    this.unitIdProvider = unitIdProvider;
  }

  @Override
  public NativeAdLoader get() {
    return newInstance(unitIdProvider.get());
  }

  public static NativeAdLoader_Factory create(Provider<String> unitIdProvider) {
    return new NativeAdLoader_Factory(unitIdProvider);
  }

  // Builds a loader directly from a given unit id, without going through a provider.
  public static NativeAdLoader newInstance(String unitId) {
    return new NativeAdLoader(unitId);
  }
}
