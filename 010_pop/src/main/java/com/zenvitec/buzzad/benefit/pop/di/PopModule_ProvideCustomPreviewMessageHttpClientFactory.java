/*
 * Turns a Retrofit instance into a CustomPreviewMessageHttpClient through
 * PopModule.provideCustomPreviewMessageHttpClient. get() fetches Retrofit from its provider, then
 * the static helper invokes the module method and rejects a null result. create() and the
 * constructor only store the module and the provider.
 */
package com.zenvitec.buzzad.benefit.pop.di;

import com.zenvitec.buzzad.benefit.pop.data.source.remote.CustomPreviewMessageHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PopModule_ProvideCustomPreviewMessageHttpClientFactory implements Factory<CustomPreviewMessageHttpClient> {
  private final PopModule popModule;

  private final Provider<Retrofit> retrofitProvider;

  public PopModule_ProvideCustomPreviewMessageHttpClientFactory(PopModule module,
      Provider<Retrofit> retrofitProvider) {
    this.popModule = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CustomPreviewMessageHttpClient get() {
    // Retrofit is fetched at the time of each call, so each get() builds its client from whatever
    // instance the provider returns then.
    return provideCustomPreviewMessageHttpClient(popModule, retrofitProvider.get());
  }

  public static PopModule_ProvideCustomPreviewMessageHttpClientFactory create(PopModule module,
      Provider<Retrofit> retrofitProvider) {
    return new PopModule_ProvideCustomPreviewMessageHttpClientFactory(module, retrofitProvider);
  }

  public static CustomPreviewMessageHttpClient provideCustomPreviewMessageHttpClient(
      PopModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideCustomPreviewMessageHttpClient(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
