/*
 * Creates a new PottoMapper on every get() call from the Context the provider returns at that
 * moment, and newInstance builds one directly from a given Context.
 */
package com.zenvitec.buzzad.benefit.pop.potto.model;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PottoMapper_Factory implements Factory<PottoMapper> {
  private final Provider<Context> contextProvider;

  public PottoMapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PottoMapper get() {
    return newInstance(contextProvider.get());
  }

  public static PottoMapper_Factory create(Provider<Context> contextProvider) {
    return new PottoMapper_Factory(contextProvider);
  }

  public static PottoMapper newInstance(Context context) {
    return new PottoMapper(context);
  }
}
