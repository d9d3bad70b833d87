/*
 * Dagger factory that builds BuzzAdBenefitCore from ten providers, one for each constructor
 * parameter. get() takes a value from each provider in constructor parameter order and passes them
 * to newInstance, which calls the constructor directly. The factory keeps no instance, so each
 * get() builds a new core, and each new core triggers AuthManager.loadAdId. The annotations record
 * the core's scope and the AppId qualifier on its appId String so that Dagger can match the
 * bindings.
 */
package com.zenvitec.buzzad.benefit.core;

import android.content.Context;

import com.zenvitec.buzzad.benefit.core.ad.CampaignEventDispatcher;
import com.zenvitec.buzzad.benefit.core.auth.AuthManager;
import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.GetUserContextUsecase;
import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.SetPointInfoUsecase;
import com.zenvitec.buzzad.benefit.core.video.VideoEventDispatcher;
import com.zenvitec.lib.header.HeaderBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.zenvitec.buzzad.benefit.di.BuzzAdBenefitScope")
@QualifierMetadata("com.zenvitec.dagger.base.qualifier.AppId")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BuzzAdBenefitCore_Factory implements Factory<BuzzAdBenefitCore> {
  // Each provider is stored without being resolved, so dependencies are fetched only when get()
  // runs, and fetched again on every call.
  private final Provider<Context> contextProvider;

  // Supplies the String bound under the AppId qualifier, not just any String.
  private final Provider<String> appIdProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<VersionContext> versionContextProvider;

  private final Provider<GetUserContextUsecase> getUserContextUsecaseProvider;

  private final Provider<SetPointInfoUsecase> setPointInfoUsecaseProvider;

  private final Provider<HeaderBuilder> headerBuilderProvider;

  private final Provider<CampaignEventDispatcher> campaignEventDispatcherProvider;

  private final Provider<VideoEventDispatcher> videoEventDispatcherProvider;

  // Only stores the providers. Nothing is resolved or built until get() runs.
  public BuzzAdBenefitCore_Factory(Provider<Context> contextProvider,
      Provider<String> appIdProvider, Provider<DataStore> dataStoreProvider,
      Provider<AuthManager> authManagerProvider, Provider<VersionContext> versionContextProvider,
      Provider<GetUserContextUsecase> getUserContextUsecaseProvider,
      Provider<SetPointInfoUsecase> setPointInfoUsecaseProvider,
      Provider<HeaderBuilder> headerBuilderProvider,
      Provider<CampaignEventDispatcher> campaignEventDispatcherProvider,
      Provider<VideoEventDispatcher> videoEventDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.appIdProvider = appIdProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.authManagerProvider = authManagerProvider;
    this.versionContextProvider = versionContextProvider;
    this.getUserContextUsecaseProvider = getUserContextUsecaseProvider;
    this.setPointInfoUsecaseProvider = setPointInfoUsecaseProvider;
    this.headerBuilderProvider = headerBuilderProvider;
    this.campaignEventDispatcherProvider = campaignEventDispatcherProvider;
    this.videoEventDispatcherProvider = videoEventDispatcherProvider;
  }

  @Override
  public BuzzAdBenefitCore get() {
    // Resolves all ten providers on every call, in constructor parameter order, and passes the
    // values to newInstance.
    return newInstance(contextProvider.get(), appIdProvider.get(), dataStoreProvider.get(), authManagerProvider.get(), versionContextProvider.get(), getUserContextUsecaseProvider.get(), setPointInfoUsecaseProvider.get(), headerBuilderProvider.get(), campaignEventDispatcherProvider.get(), videoEventDispatcherProvider.get());
  }

  // Same as the public constructor, taking the providers in the same order.
  public static BuzzAdBenefitCore_Factory create(Provider<Context> contextProvider,
      Provider<String> appIdProvider, Provider<DataStore> dataStoreProvider,
      Provider<AuthManager> authManagerProvider, Provider<VersionContext> versionContextProvider,
      Provider<GetUserContextUsecase> getUserContextUsecaseProvider,
      Provider<SetPointInfoUsecase> setPointInfoUsecaseProvider,
      Provider<HeaderBuilder> headerBuilderProvider,
      Provider<CampaignEventDispatcher> campaignEventDispatcherProvider,
      Provider<VideoEventDispatcher> videoEventDispatcherProvider) {
    return new BuzzAdBenefitCore_Factory(contextProvider, appIdProvider, dataStoreProvider, authManagerProvider, versionContextProvider, getUserContextUsecaseProvider, setPointInfoUsecaseProvider, headerBuilderProvider, campaignEventDispatcherProvider, videoEventDispatcherProvider);
  }

  // Takes dependencies that are already resolved, in the same order as the core's constructor.
  public static BuzzAdBenefitCore newInstance(Context context, String appId, DataStore dataStore,
      AuthManager authManager, VersionContext versionContext,
      GetUserContextUsecase getUserContextUsecase, SetPointInfoUsecase setPointInfoUsecase,
      HeaderBuilder headerBuilder, CampaignEventDispatcher campaignEventDispatcher,
      VideoEventDispatcher videoEventDispatcher) {
    // Calls the constructor directly with no caching, so the constructor's ad ID load runs here as
    // well.
    return new BuzzAdBenefitCore(context, appId, dataStore, authManager, versionContext, getUserContextUsecase, setPointInfoUsecase, headerBuilder, campaignEventDispatcher, videoEventDispatcher);
  }
}
