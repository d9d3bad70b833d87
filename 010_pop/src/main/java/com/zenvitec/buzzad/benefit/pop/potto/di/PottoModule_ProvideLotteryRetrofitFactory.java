/*
 * Supplies a Retrofit instance for Potto lottery calls. Each get() asks the Context provider for a
 * Context and passes it to PottoModule.INSTANCE.provideLotteryRetrofit. The static create and
 * provideLotteryRetrofit methods let callers build the factory, or run the provision directly,
 * without an existing instance.
 */
package com.zenvitec.buzzad.benefit.pop.potto.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PottoModule_ProvideLotteryRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Context> contextProvider;

  public PottoModule_ProvideLotteryRetrofitFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Retrofit get() {
    return provideLotteryRetrofit(contextProvider.get());
  }

  public static PottoModule_ProvideLotteryRetrofitFactory create(
      Provider<Context> contextProvider) {
    return new PottoModule_ProvideLotteryRetrofitFactory(contextProvider);
  }

  public static Retrofit provideLotteryRetrofit(Context context) {
    // A null result from the module throws a NullPointerException with this message instead of
    // being injected.
    return Preconditions.checkNotNull(PottoModule.INSTANCE.provideLotteryRetrofit(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
