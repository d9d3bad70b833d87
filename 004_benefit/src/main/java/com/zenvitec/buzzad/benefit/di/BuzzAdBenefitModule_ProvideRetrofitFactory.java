/*
 * Supplies the Retrofit instance that BuzzAdBenefitModule.INSTANCE builds from an Android Context;
 * the same Retrofit type is the input for the base component, base reward API and priority content
 * API factories in this package.
 */
package com.zenvitec.buzzad.benefit.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BuzzAdBenefitModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Context> contextProvider;

  public BuzzAdBenefitModule_ProvideRetrofitFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Retrofit get() {
    // Fetches the context on each call and asks the module for a Retrofit again.
    return provideRetrofit(contextProvider.get());
  }

  public static BuzzAdBenefitModule_ProvideRetrofitFactory create(Provider<Context> contextProvider) {
    return new BuzzAdBenefitModule_ProvideRetrofitFactory(contextProvider);
  }

  public static Retrofit provideRetrofit(Context context) {
    // A null result becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(BuzzAdBenefitModule.INSTANCE.provideRetrofit(context));
  }
}
