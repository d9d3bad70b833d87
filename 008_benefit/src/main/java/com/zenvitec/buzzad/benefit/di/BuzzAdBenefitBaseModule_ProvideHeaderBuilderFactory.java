/*
 * Supplies a HeaderBuilder for one app id. get() resolves the AppId-qualified String from its
 * provider and passes it through the static provide method to the module's provideHeaderBuilder,
 * which raises NullPointerException on a null result.
 */
package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.lib.header.HeaderBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.zenvitec.dagger.base.qualifier.AppId")
@DaggerGenerated
public final class BuzzAdBenefitBaseModule_ProvideHeaderBuilderFactory implements Factory<HeaderBuilder> {
  /**
   * Read on every get(), so a HeaderBuilder is requested from the module each time with whatever
   * app id the provider returns at that moment.
   */
  private final Provider<String> appIdProvider;

  public BuzzAdBenefitBaseModule_ProvideHeaderBuilderFactory(Provider<String> appIdProvider) {
    this.appIdProvider = appIdProvider;
  }

  @Override
  public HeaderBuilder get() {
    return provideHeaderBuilder(appIdProvider.get());
  }

  public static BuzzAdBenefitBaseModule_ProvideHeaderBuilderFactory create(
      Provider<String> appIdProvider) {
    return new BuzzAdBenefitBaseModule_ProvideHeaderBuilderFactory(appIdProvider);
  }

  public static HeaderBuilder provideHeaderBuilder(String appId) {
    return Preconditions.checkNotNullFromProvides(BuzzAdBenefitBaseModule.INSTANCE.provideHeaderBuilder(appId));
  }
}
