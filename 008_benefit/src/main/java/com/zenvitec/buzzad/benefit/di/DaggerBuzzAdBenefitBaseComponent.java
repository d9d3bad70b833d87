/*
 * Builds and wires the object graph for the benefit base component. A factory checks the context,
 * app id, config and Retrofit instance, then hands them to a component implementation that builds
 * a chain of providers in initialize. Five of those providers are memoized, so the core object,
 * the user context module, the privacy policy event manager, the ad data source and the video
 * agent each exist once per component. Private helper methods build most other objects fresh on
 * every call and reach the memoized objects only through the provider fields, so initialize must
 * finish before any inject or accessor runs. Callers get the component from factory(), then either
 * call inject to fill the members of BuzzAdBenefitBase, AdsLoader or ArticlesLoader, or call the
 * accessors for managers and use cases.
 */
package com.zenvitec.buzzad.benefit.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvitec.buzzad.benefit.BaseRewardManager;
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase_MembersInjector;
import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig;
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore;
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore_Factory;
import com.zenvitec.buzzad.benefit.core.VersionContext;
import com.zenvitec.buzzad.benefit.core.VersionContext_Factory;
import com.zenvitec.buzzad.benefit.core.ad.AdsLoader;
import com.zenvitec.buzzad.benefit.core.point.PointManager;
import com.zenvitec.buzzad.benefit.core.ad.AdsLoader_MembersInjector;
import com.zenvitec.buzzad.benefit.core.ad.CampaignEventDispatcher;
import com.zenvitec.buzzad.benefit.core.ad.CampaignEventDispatcher_Factory;
import com.zenvitec.buzzad.benefit.core.ad.PostRewardParamBuilder_Factory;
import com.zenvitec.buzzad.benefit.core.ad.data.repository.AdRepositoryImpl;
import com.zenvitec.buzzad.benefit.core.ad.data.repository.EventUrlRepositoryImpl;
import com.zenvitec.buzzad.benefit.core.ad.data.repository.EventUrlRepositoryImpl_Factory;
import com.zenvitec.buzzad.benefit.core.ad.data.repository.RewardRepositoryImpl;
import com.zenvitec.buzzad.benefit.core.ad.data.repository.RewardRepositoryImpl_Factory;
import com.zenvitec.buzzad.benefit.core.ad.data.service.CreativeSupplementServiceImpl;
import com.zenvitec.buzzad.benefit.core.ad.data.source.AdDataSource;
import com.zenvitec.buzzad.benefit.core.ad.data.source.remote.AdRemoteDataSourceRetrofit;
import com.zenvitec.buzzad.benefit.core.ad.data.source.remote.AdRemoteDataSourceRetrofit_Factory;
import com.zenvitec.buzzad.benefit.core.ad.data.source.remote.EventUrlDataSourceRetrofit;
import com.zenvitec.buzzad.benefit.core.ad.data.source.remote.EventUrlDataSourceRetrofit_Factory;
import com.zenvitec.buzzad.benefit.core.ad.data.source.remote.RewardDataSourceRetrofit;
import com.zenvitec.buzzad.benefit.core.ad.data.source.remote.RewardDataSourceRetrofit_Factory;
import com.zenvitec.buzzad.benefit.core.ad.domain.repository.RewardRepository;
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.FetchAdUseCase;
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestConversionCheckUseCase;
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestConversionCheckUseCase_Factory;
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestEventUrlUseCase;
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestEventUrlUseCase_Factory;
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestRewardCheckStatusUseCase;
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestRewardCheckStatusUseCase_Factory;
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestRewardEventUseCase;
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestRewardEventUseCase_Factory;
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestRewardUseCase;
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestRewardUseCase_Factory;
import com.zenvitec.buzzad.benefit.core.ad.reward.RewardErrorFactory_Factory;
import com.zenvitec.buzzad.benefit.core.article.ArticlesLoader;
import com.zenvitec.buzzad.benefit.core.article.ArticlesLoader_MembersInjector;
import com.zenvitec.buzzad.benefit.core.article.data.repository.ArticleRepositoryImpl;
import com.zenvitec.buzzad.benefit.core.article.data.source.ArticleRemoteDataSourceRetrofit;
import com.zenvitec.buzzad.benefit.core.article.domain.usecase.FetchArticleUseCase;
import com.zenvitec.buzzad.benefit.core.auth.AuthManager;
import com.zenvitec.buzzad.benefit.core.auth.AuthManager_Factory;
import com.zenvitec.buzzad.benefit.core.auth.BuzzAdSessionRepository;
import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.core.network.BaseRewardServiceApi;
import com.zenvitec.buzzad.benefit.core.network.CampaignEventServiceApi;
import com.zenvitec.buzzad.benefit.core.network.ExternalProfileServiceApi;
import com.zenvitec.buzzad.benefit.core.reward.data.repository.BaseRewardRepositoryImpl;
import com.zenvitec.buzzad.benefit.core.reward.data.source.remote.BaseRewardDataSourceRetrofit;
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase;
import com.zenvitec.buzzad.benefit.core.unit.UnitManager;
import com.zenvitec.buzzad.benefit.core.usercontext.di.UserContextModule;
import com.zenvitec.buzzad.benefit.core.usercontext.di.UserContextModule_Factory;
import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.ClearUserContextUsecase;
import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.GetUserContextUsecase;
import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.SetPointInfoUsecase;
import com.zenvitec.buzzad.benefit.core.video.BuzzCoviAgent;
import com.zenvitec.buzzad.benefit.core.video.VideoEventDispatcher;
import com.zenvitec.buzzad.benefit.core.video.VideoEventDispatcher_Factory;
import com.zenvitec.buzzad.benefit.core.video.data.repository.VideoPlayTimeRepositoryImpl;
import com.zenvitec.buzzad.benefit.core.video.data.repository.VideoPlayTimeRepositoryImpl_Factory;
import com.zenvitec.buzzad.benefit.core.video.data.repository.VideoPostbackRepositoryImpl;
import com.zenvitec.buzzad.benefit.core.video.data.repository.VideoPostbackRepositoryImpl_Factory;
import com.zenvitec.buzzad.benefit.core.video.data.repository.VideoRepositoryImpl;
import com.zenvitec.buzzad.benefit.core.video.data.repository.VideoRepositoryImpl_Factory;
import com.zenvitec.buzzad.benefit.core.video.data.source.remote.VideoDataSourceRetrofit;
import com.zenvitec.buzzad.benefit.core.video.data.source.remote.VideoDataSourceRetrofit_Factory;
import com.zenvitec.buzzad.benefit.core.video.data.source.remote.VideoEventServiceApi;
import com.zenvitec.buzzad.benefit.core.video.data.source.remote.VideoPlayTimeDataSourceRetrofit;
import com.zenvitec.buzzad.benefit.core.video.data.source.remote.VideoPlayTimeDataSourceRetrofit_Factory;
import com.zenvitec.buzzad.benefit.core.video.data.source.remote.VideoPostbackDataSourceRetrofit;
import com.zenvitec.buzzad.benefit.core.video.data.source.remote.VideoPostbackDataSourceRetrofit_Factory;
import com.zenvitec.buzzad.benefit.core.video.domain.usecase.FetchVideoPlayTimeUseCase;
import com.zenvitec.buzzad.benefit.core.video.domain.usecase.FetchVideoPlayTimeUseCase_Factory;
import com.zenvitec.buzzad.benefit.core.video.domain.usecase.FetchVideoUseCase;
import com.zenvitec.buzzad.benefit.core.video.domain.usecase.FetchVideoUseCase_Factory;
import com.zenvitec.buzzad.benefit.core.video.domain.usecase.SendPostbackUseCase;
import com.zenvitec.buzzad.benefit.core.video.domain.usecase.SendPostbackUseCase_Factory;
import com.zenvitec.buzzad.benefit.externalprofile.data.repository.ExternalProfileRepositoryImpl;
import com.zenvitec.buzzad.benefit.externalprofile.data.source.remote.ExternalProfileDataSourceRetrofit;
import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase;
import com.zenvitec.buzzad.benefit.permission.notification.PostNotificationPermissionHelper;
import com.zenvitec.buzzad.benefit.permission.notification.PostNotificationPreferenceStore;
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;
import com.zenvitec.buzzad.benefit.presentation.BIFamiliesPolicyNetworkBlocker;
import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyEventManager;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyEventManager_Factory;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager_Factory;
import com.zenvitec.buzzad.benefit.privacy.data.repository.PrivacyPolicyRepositoryImpl;
import com.zenvitec.buzzad.benefit.privacy.data.repository.PrivacyPolicyRepositoryImpl_Factory;
import com.zenvitec.buzzad.benefit.privacy.data.source.PrivacyPolicyLocalDataSource;
import com.zenvitec.buzzad.benefit.privacy.data.source.PrivacyPolicyLocalDataSource_Factory;
import com.zenvitec.buzzad.benefit.privacy.domain.repository.PrivacyPolicyRepository;
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase;
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase_Factory;
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyUiUseCase;
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyUiUseCase_Factory;
import com.zenvitec.buzzad.benefit.remoteconfig.BuzzAdBenefitRemoteConfigImpl;
import com.zenvitec.buzzad.benefit.remoteconfig.BuzzAdBenefitRemoteConfigService;
import com.zenvitec.buzzad.benefit.remoteconfig.BuzzAdBenefitRemoteConfigService_Factory;
import com.zenvitec.lib.apiclient.ApiClientModule;
import com.zenvitec.lib.apiclient.ApiClientModule_ProvideSessionServiceApiFactory;
import com.zenvitec.lib.apiclient.ApiClientModule_ProvideUnitServiceApiFactory;
import com.zenvitec.lib.apiclient.feature.session.SessionRequest;
import com.zenvitec.lib.apiclient.feature.session.SessionServiceApi;
import com.zenvitec.lib.apiclient.feature.unit.UnitServiceApi;
import com.zenvitec.lib.header.HeaderBuilder;
import com.zenvitec.lib.paramsbuilder.ParamsBuilder;
import com.zenvitec.lib.session.SessionModule;
import com.zenvitec.lib.session.SessionModule_ProvideParamsBuilderFactory;
import com.zenvitec.lib.session.SessionModule_ProvideSessionMapperFactory;
import com.zenvitec.lib.session.SessionModule_ProvideSessionRequestMapperFactory;
import com.zenvitec.lib.session.data.cache.SessionSharedPreferenceCache;
import com.zenvitec.lib.session.data.cache.SessionSharedPreferenceCache_Factory;
import com.zenvitec.lib.session.data.mapper.SessionMapper;
import com.zenvitec.lib.session.data.mapper.SessionRequestMapper;
import com.zenvitec.lib.session.data.repository.SessionRepositoryImpl;
import com.zenvitec.lib.session.data.repository.SessionRepositoryImpl_Factory;
import com.zenvitec.lib.session.data.source.SessionCacheDataSource;
import com.zenvitec.lib.session.data.source.SessionCacheDataSource_Factory;
import com.zenvitec.lib.session.data.source.SessionRemoteDataSource;
import com.zenvitec.lib.session.data.source.SessionRemoteDataSource_Factory;
import com.zenvitec.lib.session.domain.SessionUseCase;
import com.zenvitec.lib.session.domain.SessionUseCase_Factory;
import com.zenvitec.lib.unit.UnitModule;
import com.zenvitec.lib.unit.UnitModule_ProvideIoSchedulerFactory;
import com.zenvitec.lib.unit.UnitModule_ProvideMainSchedulerFactory;
import com.zenvitec.lib.unit.data.UnitLocalDataSource;
import com.zenvitec.lib.unit.data.UnitRepositoryImpl;
import com.zenvitec.lib.unit.data.cache.MemoryCache;
import com.zenvitec.lib.unit.data.mapper.BenefitSettingsMapper;
import com.zenvitec.lib.unit.data.mapper.ErrorTypeMapper;
import com.zenvitec.lib.unit.data.mapper.LockScreenSettingsMapper;
import com.zenvitec.lib.unit.data.mapper.UnitMapper;
import com.zenvitec.lib.unit.data.mapper.UnitTypeMapper;
import com.zenvitec.lib.unit.domain.FetchBenefitUnitUseCase;
import com.zenvitec.lib.unit.domain.GetBenefitUnitUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Holds only the static entry point; the class cannot be instantiated, and every component is
 * built through the nested Factory.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DaggerBuzzAdBenefitBaseComponent {
  // Private, so factory() is the only way to obtain a component.
  private DaggerBuzzAdBenefitBaseComponent() {
  }

  // Returns a new Factory on each call; the Factory keeps no state, so each create call produces
  // an independent component whose memoized objects are not shared with any other component.
  public static BuzzAdBenefitBaseComponent.Factory factory() {
    return new Factory();
  }

  // Implements the component's factory contract by checking arguments and creating new module
  // objects for each component it builds.
  private static final class Factory implements BuzzAdBenefitBaseComponent.Factory {
    @Override
    public BuzzAdBenefitBaseComponent create(Context context, String appId,
        BuzzAdBenefitBaseConfig config, Retrofit retrofit, BuzzAdNavigator defaultBuzzAdNavigator) {
      // Context, appId, config and retrofit must be non-null; a null one fails here with a
      // NullPointerException before any wiring happens. The navigator is not checked, so a null
      // navigator is accepted and later returned unchanged by feedLink.
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(appId);
      Preconditions.checkNotNull(config);
      Preconditions.checkNotNull(retrofit);
      // ApiClientModule, SessionModule and UnitModule are created anew for every component; the
      // component keeps them so that both the provider graph and the direct helper methods can
      // call their provider methods.
      return new BaseComponentImpl(new ApiClientModule(), new SessionModule(), new UnitModule(), context, appId, config, retrofit, defaultBuzzAdNavigator);
    }
  }

  // Serves objects in two ways that coexist: through the provider fields assigned in initialize,
  // and through private helper methods that construct new instances on each call. The two share
  // state only where a helper reads one of the memoized provider fields.
  private static final class BaseComponentImpl implements BuzzAdBenefitBaseComponent {
    /**
     * Module and argument references kept for the direct helper methods, which pass them straight
     * to the modules' static provider methods instead of going through a Provider.
     */
    private final ApiClientModule apiClientModule;

    private final Retrofit retrofit;

    private final SessionModule sessionModule;

    private final UnitModule unitModule;

    private final BuzzAdBenefitBaseConfig config;

    private final Context context;

    private final String appId;

    private final BaseComponentImpl baseComponentImpl = this;

    /**
     * Stored without a Provider wrapper and without a null check, so feedLink returns exactly the
     * object passed to create, including null.
     */
    private final BuzzAdNavigator navigator;

    /**
     * Provider fields are not final because initialize assigns them after the constructor has
     * stored the arguments; they stay null until initialize returns. A factory provider only keeps
     * references to the providers it depends on and builds its object when get is called.
     */
    private Provider<Context> contextProvider;

    private Provider<String> appIdProvider;

    private Provider<DataStore> dataStoreProvider;

    /**
     * Memoized in initialize, so the get-user-context, set-point-info and clear-user-context use
     * cases, including the one built by the clearUserContextUsecase helper, all draw on one
     * UserContextModule per component.
     */
    private Provider<UserContextModule> userContextModuleProvider;

    private Provider<ClearUserContextUsecase> clearUserContextUsecaseProvider;

    private Provider<SharedPreferences> sharedPreferencesProvider;

    private Provider<SessionSharedPreferenceCache> sessionSharedPreferenceCacheProvider;

    private Provider<SessionCacheDataSource> sessionCacheDataSourceProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<SessionServiceApi> provideSessionServiceApiProvider;

    private Provider<SessionMapper> provideSessionMapperProvider;

    private Provider<SessionRequestMapper> provideSessionRequestMapperProvider;

    private Provider<ParamsBuilder<SessionRequest>> provideParamsBuilderProvider;

    private Provider<SessionRemoteDataSource> sessionRemoteDataSourceProvider;

    private Provider<SessionRepositoryImpl> sessionRepositoryImplProvider;

    private Provider<SessionUseCase> sessionUseCaseProvider;

    private Provider<PrivacyPolicyLocalDataSource> privacyPolicyLocalDataSourceProvider;

    private Provider<PrivacyPolicyRepositoryImpl> privacyPolicyRepositoryImplProvider;

    private Provider<PrivacyPolicyEventManager> privacyPolicyEventManagerProvider;

    private Provider<PrivacyPolicyGrantUseCase> privacyPolicyGrantUseCaseProvider;

    private Provider<PrivacyPolicyUiUseCase> privacyPolicyUiUseCaseProvider;

    private Provider<PrivacyPolicyManager> privacyPolicyManagerProvider;

    private Provider<BuzzAdBenefitBaseConfig> configProvider;

    private Provider<AuthManager> authManagerProvider;

    private Provider<VersionContext> versionContextProvider;

    private Provider<GetUserContextUsecase> getUserContextUsecaseProvider;

    private Provider<SetPointInfoUsecase> setPointInfoUsecaseProvider;

    private Provider<HeaderBuilder> provideHeaderBuilderProvider;

    private Provider<CampaignEventServiceApi> provideCampaignEventHttpClientProvider;

    private Provider<EventUrlDataSourceRetrofit> eventUrlDataSourceRetrofitProvider;

    private Provider<EventUrlRepositoryImpl> eventUrlRepositoryImplProvider;

    private Provider<RequestEventUrlUseCase> requestEventUrlUseCaseProvider;

    private Provider<RewardDataSourceRetrofit> rewardDataSourceRetrofitProvider;

    private Provider<RewardRepositoryImpl> rewardRepositoryImplProvider;

    private Provider<RequestRewardUseCase> requestRewardUseCaseProvider;

    private Provider<RequestRewardEventUseCase> requestRewardEventUseCaseProvider;

    private Provider<RequestConversionCheckUseCase> requestConversionCheckUseCaseProvider;

    private Provider<RequestRewardCheckStatusUseCase> requestRewardCheckStatusUseCaseProvider;

    private Provider<CampaignEventDispatcher> campaignEventDispatcherProvider;

    private Provider<VideoEventServiceApi> provideVideoEventHttpClientProvider;

    private Provider<VideoDataSourceRetrofit> videoDataSourceRetrofitProvider;

    private Provider<VideoRepositoryImpl> videoRepositoryImplProvider;

    private Provider<FetchVideoUseCase> fetchVideoUseCaseProvider;

    private Provider<VideoPlayTimeDataSourceRetrofit> videoPlayTimeDataSourceRetrofitProvider;

    private Provider<VideoPlayTimeRepositoryImpl> videoPlayTimeRepositoryImplProvider;

    private Provider<FetchVideoPlayTimeUseCase> fetchVideoPlayTimeUseCaseProvider;

    private Provider<VideoPostbackDataSourceRetrofit> videoPostbackDataSourceRetrofitProvider;

    private Provider<VideoPostbackRepositoryImpl> videoPostbackRepositoryImplProvider;

    private Provider<SendPostbackUseCase> sendPostbackUseCaseProvider;

    private Provider<VideoEventDispatcher> videoEventDispatcherProvider;

    /**
     * Memoized; isRestrictedByFamiliesPolicyUseCase, baseRewardManager, pointManager,
     * buzzAdSessionRepository and the BuzzAdBenefitBase injection all read the one
     * BuzzAdBenefitCore this provider returns.
     */
    private Provider<BuzzAdBenefitCore> provideBuzzAdBenefitCoreProvider;

    private Provider<AdRemoteDataSourceRetrofit> adRemoteDataSourceRetrofitProvider;

    /**
     * Memoized wrapper around the Retrofit ad data source, so every AdRepositoryImpl built by
     * adRepositoryImpl uses the same AdDataSource.
     */
    private Provider<AdDataSource> provideAdDataSourceProvider;

    /**
     * Memoized agent that every CreativeSupplementServiceImpl receives.
     */
    private Provider<BuzzCoviAgent> providesBuzzCoviAgentProvider;

    /**
     * Stores every argument before calling initialize, so the providers and helpers see them.
     * Because initialize runs last, the component is ready for inject and accessor calls as soon
     * as the constructor returns.
     */
    private BaseComponentImpl(ApiClientModule apiClientModuleParam, SessionModule sessionModuleParam,
        UnitModule unitModuleParam, Context contextParam, String appIdParam,
        BuzzAdBenefitBaseConfig configParam, Retrofit retrofitParam,
        BuzzAdNavigator defaultBuzzAdNavigatorParam) {

      this.apiClientModule = apiClientModuleParam;
      this.retrofit = retrofitParam;
      this.sessionModule = sessionModuleParam;
      this.unitModule = unitModuleParam;
      this.config = configParam;
      this.context = contextParam;
      this.appId = appIdParam;
      this.navigator = defaultBuzzAdNavigatorParam;
      // Must come after the field assignments above; the helper methods that initialize's
      // providers mirror read those fields.
      initialize(apiClientModuleParam, sessionModuleParam, unitModuleParam, contextParam, appIdParam, configParam, retrofitParam, defaultBuzzAdNavigatorParam);

    }

    /**
     * Builds the provider graph in dependency order: each factory receives providers that were
     * assigned on earlier lines. Moving a line above a provider it uses would pass a null provider
     * and fail on the first get. Most providers here exist only to feed the memoized
     * BuzzAdBenefitCore, and nothing is constructed until some provider's get is called.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApiClientModule apiClientModuleParam,
        final SessionModule sessionModuleParam, final UnitModule unitModuleParam,
        final Context contextParam, final String appIdParam,
        final BuzzAdBenefitBaseConfig configParam, final Retrofit retrofitParam,
        final BuzzAdNavigator defaultBuzzAdNavigatorParam) {
      // InstanceFactory wraps the already checked arguments in providers that return the same
      // object on every get.
      this.contextProvider = InstanceFactory.create(contextParam);
      this.appIdProvider = InstanceFactory.create(appIdParam);
      // The DataStore and SharedPreferences providers are unscoped and keyed by context and appId,
      // so every get calls the module method again.
      this.dataStoreProvider = BuzzAdBenefitBaseModule_ProvideDataStoreFactory.create(contextProvider, appIdProvider);
      // DoubleCheck memoizes with locking: the first get builds the UserContextModule, and every
      // later get, from any thread, returns that same instance.
      this.userContextModuleProvider = DoubleCheck.provider(UserContextModule_Factory.create(contextProvider));
      this.clearUserContextUsecaseProvider = BuzzAdBenefitBaseModule_ProvideClearUserContextUseCaseFactory.create(userContextModuleProvider);
      this.sharedPreferencesProvider = BuzzAdBenefitBaseModule_ProvideSharedPreferencesFactory.create(contextProvider, appIdProvider);
      this.sessionSharedPreferenceCacheProvider = SessionSharedPreferenceCache_Factory.create(sharedPreferencesProvider);
      this.sessionCacheDataSourceProvider = SessionCacheDataSource_Factory.create(sessionSharedPreferenceCacheProvider);
      // The caller's Retrofit instance backs every service API in this component: session,
      // campaign event and video event here, and unit, base reward, external profile and article
      // in the helpers below.
      this.retrofitProvider = InstanceFactory.create(retrofitParam);
      this.provideSessionServiceApiProvider = ApiClientModule_ProvideSessionServiceApiFactory.create(apiClientModuleParam, retrofitProvider);
      this.provideSessionMapperProvider = SessionModule_ProvideSessionMapperFactory.create(sessionModuleParam);
      this.provideSessionRequestMapperProvider = SessionModule_ProvideSessionRequestMapperFactory.create(sessionModuleParam);
      this.provideParamsBuilderProvider = SessionModule_ProvideParamsBuilderFactory.create(sessionModuleParam);
      // Session chain: a remote source built from the session API, mapper, request mapper and
      // params builder is combined with the preference-backed cache source into a repository,
      // which feeds the session use case that AuthManager receives.
      this.sessionRemoteDataSourceProvider = SessionRemoteDataSource_Factory.create(provideSessionServiceApiProvider, provideSessionMapperProvider, provideSessionRequestMapperProvider, provideParamsBuilderProvider);
      this.sessionRepositoryImplProvider = SessionRepositoryImpl_Factory.create(sessionCacheDataSourceProvider, sessionRemoteDataSourceProvider);
      this.sessionUseCaseProvider = SessionUseCase_Factory.create(sessionRepositoryImplProvider);
      this.privacyPolicyLocalDataSourceProvider = PrivacyPolicyLocalDataSource_Factory.create(sharedPreferencesProvider);
      // The raw Provider casts here and below let providers of concrete implementation types be
      // passed as the factory parameter types; they change only the static type, not the object
      // supplied. A new remote config service factory is passed alongside the local data source.
      this.privacyPolicyRepositoryImplProvider = PrivacyPolicyRepositoryImpl_Factory.create((Provider) privacyPolicyLocalDataSourceProvider, BuzzAdBenefitRemoteConfigService_Factory.create());
      // Memoized, so grant use cases built from this provider and those built by the
      // privacyPolicyGrantUseCase helper all report to one PrivacyPolicyEventManager.
      this.privacyPolicyEventManagerProvider = DoubleCheck.provider(PrivacyPolicyEventManager_Factory.create());
      this.privacyPolicyGrantUseCaseProvider = PrivacyPolicyGrantUseCase_Factory.create((Provider<PrivacyPolicyRepository>) (Provider) privacyPolicyRepositoryImplProvider, privacyPolicyEventManagerProvider);
      this.privacyPolicyUiUseCaseProvider = PrivacyPolicyUiUseCase_Factory.create((Provider<PrivacyPolicyRepository>) (Provider) privacyPolicyRepositoryImplProvider);
      this.privacyPolicyManagerProvider = PrivacyPolicyManager_Factory.create(privacyPolicyGrantUseCaseProvider, privacyPolicyUiUseCaseProvider);
      this.configProvider = InstanceFactory.create(configParam);
      // The sixth argument, the ad id loading use case, comes from a factory created inline
      // instead of a stored field. This provider is unscoped, so each get builds a new
      // AuthManager.
      this.authManagerProvider = AuthManager_Factory.create(contextProvider, appIdProvider, dataStoreProvider, clearUserContextUsecaseProvider, sessionUseCaseProvider, BuzzAdBenefitBaseModule_ProvideLoadAdIdUseCaseFactory.create(), privacyPolicyManagerProvider, retrofitProvider, configProvider);
      this.versionContextProvider = VersionContext_Factory.create(dataStoreProvider);
      this.getUserContextUsecaseProvider = BuzzAdBenefitBaseModule_ProvideGetUserContextUseCaseFactory.create(userContextModuleProvider);
      this.setPointInfoUsecaseProvider = BuzzAdBenefitBaseModule_ProvideSetPointInfoUseCaseFactory.create(userContextModuleProvider);
      // The header builder depends only on appId.
      this.provideHeaderBuilderProvider = BuzzAdBenefitBaseModule_ProvideHeaderBuilderFactory.create(appIdProvider);
      // One campaign event HTTP client provider feeds both the event URL and the reward data
      // sources; being unscoped, it builds a new client on each get.
      this.provideCampaignEventHttpClientProvider = BuzzAdBenefitBaseModule_ProvideCampaignEventHttpClientFactory.create(retrofitProvider);
      this.eventUrlDataSourceRetrofitProvider = EventUrlDataSourceRetrofit_Factory.create(provideCampaignEventHttpClientProvider);
      this.eventUrlRepositoryImplProvider = EventUrlRepositoryImpl_Factory.create((Provider) eventUrlDataSourceRetrofitProvider);
      this.requestEventUrlUseCaseProvider = RequestEventUrlUseCase_Factory.create((Provider) eventUrlRepositoryImplProvider);
      // The reward data source also receives a new PostRewardParamBuilder factory and the appId.
      this.rewardDataSourceRetrofitProvider = RewardDataSourceRetrofit_Factory.create(provideCampaignEventHttpClientProvider, PostRewardParamBuilder_Factory.create(), appIdProvider);
      this.rewardRepositoryImplProvider = RewardRepositoryImpl_Factory.create((Provider) rewardDataSourceRetrofitProvider);
      this.requestRewardUseCaseProvider = RequestRewardUseCase_Factory.create((Provider) rewardRepositoryImplProvider);
      // One reward repository provider feeds four use cases; because it is unscoped, each use case
      // built through it gets its own repository.
      this.requestRewardEventUseCaseProvider = RequestRewardEventUseCase_Factory.create((Provider<RewardRepository>) (Provider) rewardRepositoryImplProvider);
      this.requestConversionCheckUseCaseProvider = RequestConversionCheckUseCase_Factory.create((Provider<RewardRepository>) (Provider) rewardRepositoryImplProvider);
      this.requestRewardCheckStatusUseCaseProvider = RequestRewardCheckStatusUseCase_Factory.create((Provider<RewardRepository>) (Provider) rewardRepositoryImplProvider);
      // Combines the event URL use case and the four reward use cases with a new
      // RewardErrorFactory factory; in this component the dispatcher is reached only through the
      // core provider.
      this.campaignEventDispatcherProvider = CampaignEventDispatcher_Factory.create(requestEventUrlUseCaseProvider, requestRewardUseCaseProvider, requestRewardEventUseCaseProvider, requestConversionCheckUseCaseProvider, requestRewardCheckStatusUseCaseProvider, RewardErrorFactory_Factory.create());
      // The video chain mirrors the campaign one: one video event HTTP client provider feeds three
      // data sources, each wrapped by a repository and then a use case.
      this.provideVideoEventHttpClientProvider = BuzzAdBenefitBaseModule_ProvideVideoEventHttpClientFactory.create(retrofitProvider);
      this.videoDataSourceRetrofitProvider = VideoDataSourceRetrofit_Factory.create(provideVideoEventHttpClientProvider);
      this.videoRepositoryImplProvider = VideoRepositoryImpl_Factory.create((Provider) videoDataSourceRetrofitProvider);
      this.fetchVideoUseCaseProvider = FetchVideoUseCase_Factory.create((Provider) videoRepositoryImplProvider);
      this.videoPlayTimeDataSourceRetrofitProvider = VideoPlayTimeDataSourceRetrofit_Factory.create(provideVideoEventHttpClientProvider);
      this.videoPlayTimeRepositoryImplProvider = VideoPlayTimeRepositoryImpl_Factory.create((Provider) videoPlayTimeDataSourceRetrofitProvider);
      this.fetchVideoPlayTimeUseCaseProvider = FetchVideoPlayTimeUseCase_Factory.create((Provider) videoPlayTimeRepositoryImplProvider);
      this.videoPostbackDataSourceRetrofitProvider = VideoPostbackDataSourceRetrofit_Factory.create(provideVideoEventHttpClientProvider);
      this.videoPostbackRepositoryImplProvider = VideoPostbackRepositoryImpl_Factory.create((Provider) videoPostbackDataSourceRetrofitProvider);
      this.sendPostbackUseCaseProvider = SendPostbackUseCase_Factory.create((Provider) videoPostbackRepositoryImplProvider);
      // The video dispatcher reuses the event URL use case provider from the campaign chain and
      // gets its own RewardErrorFactory factory.
      this.videoEventDispatcherProvider = VideoEventDispatcher_Factory.create(fetchVideoUseCaseProvider, fetchVideoPlayTimeUseCaseProvider, sendPostbackUseCaseProvider, requestEventUrlUseCaseProvider, RewardErrorFactory_Factory.create());
      // Everything assembled above meets here. DoubleCheck makes BuzzAdBenefitCore a per-component
      // singleton, built once on the first get together with the providers it draws from.
      this.provideBuzzAdBenefitCoreProvider = DoubleCheck.provider(BuzzAdBenefitCore_Factory.create(contextProvider, appIdProvider, dataStoreProvider, authManagerProvider, versionContextProvider, getUserContextUsecaseProvider, setPointInfoUsecaseProvider, provideHeaderBuilderProvider, campaignEventDispatcherProvider, videoEventDispatcherProvider));
      this.adRemoteDataSourceRetrofitProvider = AdRemoteDataSourceRetrofit_Factory.create(contextProvider, appIdProvider, retrofitProvider);
      // The Retrofit ad source provider is cast to a provider of AdDataSource and memoized, so one
      // instance serves every ad repository in this component.
      this.provideAdDataSourceProvider = DoubleCheck.provider((Provider) adRemoteDataSourceRetrofitProvider);
      // The video agent is memoized the same way and takes no dependencies.
      this.providesBuzzCoviAgentProvider = DoubleCheck.provider(BuzzAdBenefitBaseModule_ProvidesBuzzCoviAgentFactory.create());
    }

    /**
     * From here on, the helpers mirror the providers but build objects immediately; DataStore and
     * SharedPreferences go straight to the module's static methods with the stored context and
     * appId.
     */
    private DataStore dataStore() {
      return BuzzAdBenefitBaseModule_ProvideDataStoreFactory.provideDataStore(context, appId);
    }

    /**
     * Uses the memoized UserContextModule, so this use case shares its user context with the
     * core's user context use cases.
     */
    private ClearUserContextUsecase clearUserContextUsecase() {
      return BuzzAdBenefitBaseModule_ProvideClearUserContextUseCaseFactory.provideClearUserContextUseCase(userContextModuleProvider.get());
    }

    /**
     * Called by the session cache, privacy policy local source and notification preference store
     * helpers; each call goes through the module method again.
     */
    private SharedPreferences sharedPreferences() {
      return BuzzAdBenefitBaseModule_ProvideSharedPreferencesFactory.provideSharedPreferences(context, appId);
    }

    /**
     * Each call wraps a newly obtained SharedPreferences in a new cache.
     */
    private SessionSharedPreferenceCache sessionSharedPreferenceCache() {
      return new SessionSharedPreferenceCache(sharedPreferences());
    }

    private SessionCacheDataSource sessionCacheDataSource() {
      return new SessionCacheDataSource(sessionSharedPreferenceCache());
    }

    /**
     * Builds the session API from the stored module and Retrofit on each call.
     */
    private SessionServiceApi sessionServiceApi() {
      return ApiClientModule_ProvideSessionServiceApiFactory.provideSessionServiceApi(apiClientModule, retrofit);
    }

    /**
     * Builds a new SessionRemoteDataSource on each call, taking the mapper, request mapper and
     * params builder from the stored SessionModule.
     */
    private SessionRemoteDataSource sessionRemoteDataSource() {
      return new SessionRemoteDataSource(sessionServiceApi(), SessionModule_ProvideSessionMapperFactory.provideSessionMapper(sessionModule), SessionModule_ProvideSessionRequestMapperFactory.provideSessionRequestMapper(sessionModule), SessionModule_ProvideParamsBuilderFactory.provideParamsBuilder(sessionModule));
    }

    /**
     * Pairs a new cache source with a new remote source; neither is the same object as the one in
     * the provider graph's session chain.
     */
    private SessionRepositoryImpl sessionRepositoryImpl() {
      return new SessionRepositoryImpl(sessionCacheDataSource(), sessionRemoteDataSource());
    }

    private SessionUseCase sessionUseCase() {
      return new SessionUseCase(sessionRepositoryImpl());
    }

    /**
     * Builds a new AuthManager on every call, and with it a new session chain and a new
     * PrivacyPolicyManager. Among its dependencies, the memoized UserContextModule and
     * PrivacyPolicyEventManager are the ones shared with other instances.
     */
    private AuthManager authManager() {
      return new AuthManager(context, appId, dataStore(), clearUserContextUsecase(), sessionUseCase(), BuzzAdBenefitBaseModule_ProvideLoadAdIdUseCaseFactory.provideLoadAdIdUseCase(), privacyPolicyManager(), retrofit, config);
    }

    private PrivacyPolicyLocalDataSource privacyPolicyLocalDataSource() {
      return new PrivacyPolicyLocalDataSource(sharedPreferences());
    }

    /**
     * Each call pairs a new local data source with a new BuzzAdBenefitRemoteConfigService.
     */
    private PrivacyPolicyRepositoryImpl privacyPolicyRepositoryImpl() {
      return new PrivacyPolicyRepositoryImpl(privacyPolicyLocalDataSource(), new BuzzAdBenefitRemoteConfigService());
    }

    /**
     * Receives the memoized event manager, so grant use cases from separate privacyPolicyManager
     * calls report to the same PrivacyPolicyEventManager.
     */
    private PrivacyPolicyGrantUseCase privacyPolicyGrantUseCase() {
      return new PrivacyPolicyGrantUseCase(privacyPolicyRepositoryImpl(), privacyPolicyEventManagerProvider.get());
    }

    /**
     * Example: one privacyPolicyManager call builds two PrivacyPolicyRepositoryImpl objects, one
     * here and one in privacyPolicyGrantUseCase, each with its own PrivacyPolicyLocalDataSource
     * and remote config service.
     */
    private PrivacyPolicyUiUseCase privacyPolicyUiUseCase() {
      return new PrivacyPolicyUiUseCase(privacyPolicyRepositoryImpl());
    }

    /**
     * Derived from the memoized core, so the first call to any method that uses this check also
     * builds the core and its whole provider chain if that has not happened yet.
     */
    private IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCase() {
      return BuzzAdBenefitBaseModule_ProvideIsRestrictedByFamiliesPolicyUseCaseFactory.provideIsRestrictedByFamiliesPolicyUseCase(provideBuzzAdBenefitCoreProvider.get());
    }

    /**
     * Fills BuzzAdBenefitBase's members; injectBuzzAdBenefitBase sets the order.
     */
    @Override
    public void inject(BuzzAdBenefitBase buzzAdBenefitBase) {
      injectBuzzAdBenefitBase(buzzAdBenefitBase);
    }

    /**
     * Fills AdsLoader's context, appId, session repository and ad fetch use case.
     */
    @Override
    public void inject(AdsLoader adsLoader) {
      injectAdsLoader(adsLoader);
    }

    @Override
    public void inject(CampaignEventDispatcher campaignEventDispatcher) {
      // CampaignEventDispatcher has no injectable members.
    }

    @Override
    public void inject(ArticlesLoader articlesLoader) {
      // Fills ArticlesLoader's session repository, article use case and families policy check.
      injectArticlesLoader(articlesLoader);
    }

    @Override
    public UnitManager unitManager() {
      // Uses the BenefitSettingsMapper from the core unit package, not the mapper of the same
      // simple name that unitMapper uses. fetchBenefitUnitUseCase and getBenefitUnitUseCase each
      // call unitRepositoryImpl, so one UnitManager receives two UnitRepositoryImpl objects, each
      // with its own MemoryCache.
      return new UnitManager(new com.zenvitec.buzzad.benefit.core.unit.BenefitSettingsMapper(), fetchBenefitUnitUseCase(), getBenefitUnitUseCase(), isRestrictedByFamiliesPolicyUseCase());
    }

    /**
     * Public accessor that the authManager helper also calls; each call returns a new manager.
     */
    @Override
    public PrivacyPolicyManager privacyPolicyManager() {
      return new PrivacyPolicyManager(privacyPolicyGrantUseCase(), privacyPolicyUiUseCase());
    }

    /**
     * Builds the external profile chain anew on each call: service API, data source, repository,
     * then use case.
     */
    @Override
    public GetExternalProfileUseCase getExternalProfileUseCase() {
      return new GetExternalProfileUseCase(externalProfileRepository());
    }

    /**
     * The network blocker receives the families policy check derived from the memoized core.
     */
    @Override
    public BIFamiliesPolicyNetworkBlocker getBIFamiliesPolicyNetworkBlocker() {
      return new BIFamiliesPolicyNetworkBlocker(isRestrictedByFamiliesPolicyUseCase());
    }

    /**
     * New repository over a new base reward data source on each call.
     */
    private BaseRewardRepositoryImpl baseRewardRepositoryImpl() {
      return new BaseRewardRepositoryImpl(baseRewardDataSourceRetrofit());
    }

    /**
     * Each call builds a new base reward use case chain but pairs it with the single memoized
     * core.
     */
    @Override
    public BaseRewardManager baseRewardManager() {
      return new BaseRewardManager(fetchBaseRewardUseCase(), provideBuzzAdBenefitCoreProvider.get());
    }

    /**
     * Delegates to fetchBaseRewardUseCase, so both accessors return equivalent, unshared
     * instances.
     */
    @Override
    public BaseRewardUseCase baseRewardUseCase() {
      return fetchBaseRewardUseCase();
    }

    @Override
    public PointManager pointManager() {
      // The module method receives the application context and the memoized core.
      return BuzzAdBenefitBaseModule_ProvidesPointManagerFactory.providesPointManager(context, provideBuzzAdBenefitCoreProvider.get());
    }

    @Override
    public BuzzAdNavigator feedLink() {
      // Returns the navigator given to create, unchanged and possibly null.
      return navigator;
    }

    /**
     * Injection order: the memoized core, then the stored config, then a new remote config, then a
     * new notification permission helper. Repeated calls on one object set the same core and
     * config but new remote config and helper objects.
     */
    private BuzzAdBenefitBase injectBuzzAdBenefitBase(BuzzAdBenefitBase instance) {
      BuzzAdBenefitBase_MembersInjector.injectCore(instance, provideBuzzAdBenefitCoreProvider.get());
      BuzzAdBenefitBase_MembersInjector.injectConfig(instance, config);
      BuzzAdBenefitBase_MembersInjector.injectBuzzAdBenefitRemoteConfig(instance, remoteConfig());
      BuzzAdBenefitBase_MembersInjector.injectPostNotificationPermissionHelper(instance, postNotificationPermissionHelper());
      return instance;
    }

    /**
     * Each call builds a new AuthManager through authManager, separate from any AuthManager
     * obtained through authManagerProvider.
     */
    private BuzzAdBenefitRemoteConfigImpl remoteConfig() {
      return new BuzzAdBenefitRemoteConfigImpl(context, appId, authManager());
    }

    /**
     * Combines the context, a preference store over the appId-keyed SharedPreferences, and the
     * permission object from the module's static method.
     */
    private PostNotificationPermissionHelper postNotificationPermissionHelper() {
      return new PostNotificationPermissionHelper(context, postNotificationPreferenceStore(), BuzzAdBenefitBaseModule_ProvideBuzzPermissionFactory.provideBuzzPermission());
    }

    private PostNotificationPreferenceStore postNotificationPreferenceStore() {
      return new PostNotificationPreferenceStore(sharedPreferences());
    }

    /**
     * Sets context and appId from the stored arguments first, then members that depend on the
     * memoized core.
     */
    private AdsLoader injectAdsLoader(AdsLoader instance) {
      AdsLoader_MembersInjector.injectContext(instance, context);
      AdsLoader_MembersInjector.injectAppId(instance, appId);
      // For one AdsLoader, buzzAdSessionRepository is reached three times: here, inside
      // fetchAdUseCase and inside creativeSupplementServiceImpl; each time it is derived from the
      // same core.
      AdsLoader_MembersInjector.injectBuzzAdSessionRepository(instance, buzzAdSessionRepository());
      AdsLoader_MembersInjector.injectFetchAdUseCase(instance, fetchAdUseCase());
      return instance;
    }

    /**
     * Combines an ad repository over the memoized AdDataSource, the core's session repository, a
     * creative supplement service over the memoized agent, and the families policy check.
     */
    private FetchAdUseCase fetchAdUseCase() {
      return new FetchAdUseCase(adRepositoryImpl(), buzzAdSessionRepository(), creativeSupplementServiceImpl(), isRestrictedByFamiliesPolicyUseCase());
    }

    private ArticleRepositoryImpl articleRepositoryImpl() {
      return new ArticleRepositoryImpl(articleRemoteDataSourceRetrofit());
    }

    /**
     * The article data source talks to the caller's Retrofit with the stored context and appId.
     */
    private ArticleRemoteDataSourceRetrofit articleRemoteDataSourceRetrofit() {
      return new ArticleRemoteDataSourceRetrofit(context, appId, retrofit);
    }

    /**
     * New article use case over a new repository and data source on each call.
     */
    private FetchArticleUseCase fetchArticleUseCase() {
      return new FetchArticleUseCase(articleRepositoryImpl());
    }

    /**
     * Combines the unit service API, a new in-memory local source, the module's IO scheduler, a
     * new unit mapper and a new ErrorTypeMapper.
     */
    private UnitRepositoryImpl unitRepositoryImpl() {
      return new UnitRepositoryImpl(unitServiceApi(), unitLocalDataSource(), UnitModule_ProvideIoSchedulerFactory.provideIoScheduler(unitModule), unitMapper(), new ErrorTypeMapper());
    }

    private UnitServiceApi unitServiceApi() {
      return ApiClientModule_ProvideUnitServiceApiFactory.provideUnitServiceApi(apiClientModule, retrofit);
    }

    /**
     * Creates a new MemoryCache on each call; no other repository built here shares it.
     */
    private UnitLocalDataSource unitLocalDataSource() {
      return new UnitLocalDataSource(new MemoryCache());
    }

    /**
     * Builds the unit mapper from three new sub-mappers for benefit settings, lock screen settings
     * and unit type.
     */
    private UnitMapper unitMapper() {
      return new UnitMapper(new BenefitSettingsMapper(), new LockScreenSettingsMapper(), new UnitTypeMapper());
    }

    /**
     * Pairs a new repository with the module's main scheduler.
     */
    private FetchBenefitUnitUseCase fetchBenefitUnitUseCase() {
      return new FetchBenefitUnitUseCase(unitRepositoryImpl(), UnitModule_ProvideMainSchedulerFactory.provideMainScheduler(unitModule));
    }

    /**
     * Gets its own repository, separate from the one in fetchBenefitUnitUseCase.
     */
    private GetBenefitUnitUseCase getBenefitUnitUseCase() {
      return new GetBenefitUnitUseCase(unitRepositoryImpl());
    }

    /**
     * Unlike injectAdsLoader, sets no context or appId; all three members come from new helper
     * calls, two of them derived from the memoized core.
     */
    private ArticlesLoader injectArticlesLoader(ArticlesLoader instance) {
      ArticlesLoader_MembersInjector.injectBuzzAdSessionRepository(instance, buzzAdSessionRepository());
      ArticlesLoader_MembersInjector.injectFetchArticleUseCase(instance, fetchArticleUseCase());
      ArticlesLoader_MembersInjector.injectIsRestrictedByFamiliesPolicyUseCase(instance, isRestrictedByFamiliesPolicyUseCase());
      return instance;
    }

    private BaseRewardDataSourceRetrofit baseRewardDataSourceRetrofit() {
      return new BaseRewardDataSourceRetrofit(baseRewardHttpClient());
    }

    /**
     * Base reward calls go through a service API that the module's static method builds from the
     * stored Retrofit.
     */
    private BaseRewardServiceApi baseRewardHttpClient() {
      return BuzzAdBenefitBaseModule_ProvideBaseRewardHttpClientFactory.provideBaseRewardHttpClient(retrofit);
    }

    /**
     * Also backs baseRewardManager and baseRewardUseCase; each call passes the stored appId and a
     * new repository chain.
     */
    @Override
    public BaseRewardUseCase fetchBaseRewardUseCase() {
      return new BaseRewardUseCase(appId, baseRewardRepositoryImpl());
    }

    private ExternalProfileRepositoryImpl externalProfileRepository() {
      return new ExternalProfileRepositoryImpl(externalProfileDataSourceRetrofit());
    }

    private ExternalProfileDataSourceRetrofit externalProfileDataSourceRetrofit() {
      return new ExternalProfileDataSourceRetrofit(externalProfileServiceApi());
    }

    private ExternalProfileServiceApi externalProfileServiceApi() {
      // The external profile API is built from the stored Retrofit on each call.
      return BuzzAdBenefitBaseModule_ProvideExternalProfileHttpClientFactory.provideExternalProfileHttpClient(retrofit);
    }

    /**
     * Not cached: every call asks the module to derive a session repository from the memoized
     * core.
     */
    private BuzzAdSessionRepository buzzAdSessionRepository() {
      return BuzzAdBenefitBaseModule_ProvideBuzzAdSessionRepositoryFactory.provideBuzzAdSessionRepository(provideBuzzAdBenefitCoreProvider.get());
    }

    /**
     * New repository on each call, always over the one memoized AdDataSource.
     */
    private AdRepositoryImpl adRepositoryImpl() {
      return new AdRepositoryImpl(provideAdDataSourceProvider.get());
    }

    /**
     * The agent is the memoized per-component instance, while the session repository is derived
     * from the core again on each call.
     */
    private CreativeSupplementServiceImpl creativeSupplementServiceImpl() {
      return new CreativeSupplementServiceImpl(providesBuzzCoviAgentProvider.get(), buzzAdSessionRepository());
    }
  }
}
