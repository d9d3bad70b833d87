/*
 * Builds a BuzzAdBenefitBaseComponent by handing a context, an app-id string, a
 * BuzzAdBenefitConfig and a Retrofit instance to
 * BuzzAdBenefitModule.INSTANCE.provideBaseComponent. The instance get() pulls each value from its
 * provider and delegates to the static provideBaseComponent, which rejects a null result, while
 * create() only wraps the four providers in a new factory.
 */
package com.zenvitec.buzzad.benefit.di;

import android.content.Context;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The scope annotation records BuzzAdBenefitScope and the qualifier annotation records AppId, the
 * qualifier on the String input read through appIdProvider.
 */
@ScopeMetadata("com.zenvitec.buzzad.benefit.di.BuzzAdBenefitScope")
@QualifierMetadata("com.zenvitec.dagger.base.qualifier.AppId")
@DaggerGenerated
public final class BuzzAdBenefitModule_ProvideBaseComponentFactory implements Factory<BuzzAdBenefitBaseComponent> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the app id; it is the only String input, matching the AppId qualifier listed above.
   */
  private final Provider<String> appIdProvider;

  private final Provider<BuzzAdBenefitConfig> configProvider;

  private final Provider<Retrofit> retrofitProvider;

  public BuzzAdBenefitModule_ProvideBaseComponentFactory(Provider<Context> contextProvider,
      Provider<String> appIdProvider, Provider<BuzzAdBenefitConfig> configProvider,
      Provider<Retrofit> retrofitProvider) {
    this.contextProvider = contextProvider;
    this.appIdProvider = appIdProvider;
    this.configProvider = configProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BuzzAdBenefitBaseComponent get() {
    // Reads all four providers anew on every call, in argument order, then delegates to the static
    // method.
    return provideBaseComponent(contextProvider.get(), appIdProvider.get(), configProvider.get(), retrofitProvider.get());
  }

  public static BuzzAdBenefitModule_ProvideBaseComponentFactory create(
      Provider<Context> contextProvider, Provider<String> appIdProvider,
      Provider<BuzzAdBenefitConfig> configProvider, Provider<Retrofit> retrofitProvider) {
    return new BuzzAdBenefitModule_ProvideBaseComponentFactory(contextProvider, appIdProvider, configProvider, retrofitProvider);
  }

  public static BuzzAdBenefitBaseComponent provideBaseComponent(Context context, String appId,
      BuzzAdBenefitConfig config, Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers of this factory never receive a null component.
    return Preconditions.checkNotNullFromProvides(BuzzAdBenefitModule.INSTANCE.provideBaseComponent(context, appId, config, retrofit));
  }
}
