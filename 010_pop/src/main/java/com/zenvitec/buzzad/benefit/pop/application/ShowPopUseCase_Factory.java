/*
 * Builds ShowPopUseCase objects from eight dependencies, each held as a provider in a final field
 * for the factory's lifetime. A caller gets the factory through create and then calls get. Each
 * get resolves every provider and passes the values to newInstance, which calls the ShowPopUseCase
 * constructor in the same parameter order. Nothing is cached here, so every get returns a new use
 * case. Whether its dependencies are shared between calls depends only on what each provider
 * returns.
 */
package com.zenvitec.buzzad.benefit.pop.application;

import android.content.Context;

import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.pop.PopConfig;
import com.zenvitec.buzzad.benefit.pop.domain.CustomPreviewMessageUseCase;
import com.zenvitec.buzzad.benefit.pop.policy.PopIntervalPolicy;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler;
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowPopUseCase_Factory implements Factory<ShowPopUseCase> {
  private final Provider<Context> context;

  /**
   * The String type alone does not mark this value as the unit id, so any String provider passed
   * here would compile and be handed on as the unit id.
   */
  private final Provider<String> unitId;

  private final Provider<FeedHandler> feedHandler;

  private final Provider<DataStore> dataStore;

  private final Provider<PopConfig> popConfig;

  private final Provider<CustomPreviewMessageUseCase> customPreviewMessageUseCase;

  private final Provider<PopIntervalPolicy> popIntervalPolicy;

  private final Provider<PrivacyPolicyGrantUseCase> privacyPolicyUseCase;

  public ShowPopUseCase_Factory(Provider<Context> context, Provider<String> unitId,
      Provider<FeedHandler> feedHandler, Provider<DataStore> dataStore,
      Provider<PopConfig> popConfig, Provider<CustomPreviewMessageUseCase> customPreviewMessageUseCase,
      Provider<PopIntervalPolicy> popIntervalPolicy,
      Provider<PrivacyPolicyGrantUseCase> privacyPolicyUseCase) {
    this.context = context;
    this.unitId = unitId;
    this.feedHandler = feedHandler;
    this.dataStore = dataStore;
    this.popConfig = popConfig;
    this.customPreviewMessageUseCase = customPreviewMessageUseCase;
    this.popIntervalPolicy = popIntervalPolicy;
    this.privacyPolicyUseCase = privacyPolicyUseCase;
  }

  public static ShowPopUseCase_Factory create(Provider<Context> context,
      Provider<String> unitId, Provider<FeedHandler> feedHandler,
      Provider<DataStore> dataStore, Provider<PopConfig> popConfig,
      Provider<CustomPreviewMessageUseCase> customPreviewMessageUseCase,
      Provider<PopIntervalPolicy> popIntervalPolicy,
      Provider<PrivacyPolicyGrantUseCase> privacyPolicyUseCase) {
    return new ShowPopUseCase_Factory(context, unitId, feedHandler, dataStore, popConfig, customPreviewMessageUseCase, popIntervalPolicy, privacyPolicyUseCase);
  }

  /**
   * Lets callers that already hold the dependencies build a use case without providers. The values
   * are forwarded by position, so a change to the ShowPopUseCase constructor's parameter order
   * must be mirrored here and in get.
   */
  public static ShowPopUseCase newInstance(Context context, String unitId, FeedHandler feedHandler,
      DataStore dataStore, PopConfig popConfig,
      CustomPreviewMessageUseCase customPreviewMessageUseCase,
      PopIntervalPolicy popIntervalPolicy, PrivacyPolicyGrantUseCase privacyPolicyUseCase) {
    return new ShowPopUseCase(context, unitId, feedHandler, dataStore, popConfig, customPreviewMessageUseCase, popIntervalPolicy, privacyPolicyUseCase);
  }

  @Override
  public ShowPopUseCase get() {
    // Java evaluates arguments left to right, so the providers are queried in field order, context
    // first and privacy policy last. An exception from any of them ends get before the constructor
    // runs.
    return newInstance(context.get(), unitId.get(), feedHandler.get(), dataStore.get(), popConfig.get(), customPreviewMessageUseCase.get(), popIntervalPolicy.get(), privacyPolicyUseCase.get());
  }
}
