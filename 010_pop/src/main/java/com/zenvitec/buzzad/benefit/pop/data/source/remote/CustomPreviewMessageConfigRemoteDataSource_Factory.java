/*
 * Lets Dagger build a CustomPreviewMessageConfigRemoteDataSource on demand: get() pulls an HTTP
 * client from the stored provider and hands it to newInstance, which calls the constructor.
 * create() wraps a provider in a new factory, and newInstance can be called directly when a client
 * is already in hand.
 */
package com.zenvitec.buzzad.benefit.pop.data.source.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomPreviewMessageConfigRemoteDataSource_Factory implements Factory<CustomPreviewMessageConfigRemoteDataSource> {
  private final Provider<CustomPreviewMessageHttpClient> httpClientProvider;

  public CustomPreviewMessageConfigRemoteDataSource_Factory(
      Provider<CustomPreviewMessageHttpClient> customPreviewMessageHttpClientProvider) {
    this.httpClientProvider = customPreviewMessageHttpClientProvider;
  }

  @Override
  public CustomPreviewMessageConfigRemoteDataSource get() {
    // A client is requested from the provider on every call and nothing is cached here, so whether
    // data sources share one client depends on how that provider is scoped.
    return newInstance(httpClientProvider.get());
  }

  public static CustomPreviewMessageConfigRemoteDataSource_Factory create(
      Provider<CustomPreviewMessageHttpClient> customPreviewMessageHttpClientProvider) {
    return new CustomPreviewMessageConfigRemoteDataSource_Factory(customPreviewMessageHttpClientProvider);
  }

  public static CustomPreviewMessageConfigRemoteDataSource newInstance(
      CustomPreviewMessageHttpClient customPreviewMessageHttpClient) {
    return new CustomPreviewMessageConfigRemoteDataSource(customPreviewMessageHttpClient);
  }
}
