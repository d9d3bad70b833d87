/*
 * Builds a new FeedRemoteConfigService on each get call from a Context, a unit id String and a
 * FeedRemoteConfigUseCase, all taken from providers at that moment. The empty scope metadata means
 * this factory keeps no instance between calls. newInstance builds the service from ready values
 * for callers that hold no providers.
 */
package com.zenvitec.buzzad.benefit.presentation.feed;

import android.content.Context;

import com.zenvitec.buzzad.benefit.presentation.feed.domain.FeedRemoteConfigUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The UnitId qualifier marks the String provider as the unit id binding, so another String binding
 * cannot be passed in its place through the component.
 */
@ScopeMetadata
@QualifierMetadata("com.zenvitec.dagger.base.qualifier.UnitId")
@DaggerGenerated
public final class FeedRemoteConfigService_Factory implements Factory<FeedRemoteConfigService> {
  private final Provider<Context> contextProvider;

  private final Provider<String> unitIdProvider;

  private final Provider<FeedRemoteConfigUseCase> remoteConfigUseCaseProvider;

  public FeedRemoteConfigService_Factory(Provider<Context> contextProvider,
      Provider<String> unitIdProvider,
      Provider<FeedRemoteConfigUseCase> remoteConfigUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.unitIdProvider = unitIdProvider;
    this.remoteConfigUseCaseProvider = remoteConfigUseCaseProvider;
  }

  /**
   * Calls all three providers on every request, so the service never shares a Context or use case
   * from an earlier call unless those providers return the same objects.
   */
  @Override
  public FeedRemoteConfigService get() {
    return newInstance(contextProvider.get(), unitIdProvider.get(), remoteConfigUseCaseProvider.get());
  }

  public static FeedRemoteConfigService_Factory create(Provider<Context> contextProvider,
      Provider<String> unitIdProvider,
      Provider<FeedRemoteConfigUseCase> remoteConfigUseCaseProvider) {
    return new FeedRemoteConfigService_Factory(contextProvider, unitIdProvider, remoteConfigUseCaseProvider);
  }

  public static FeedRemoteConfigService newInstance(Context context, String unitId,
      FeedRemoteConfigUseCase remoteConfigUseCase) {
    return new FeedRemoteConfigService(context, unitId, remoteConfigUseCase);
  }
}
