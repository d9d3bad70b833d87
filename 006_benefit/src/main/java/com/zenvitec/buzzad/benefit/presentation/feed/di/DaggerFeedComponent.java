/*
 * Builds the feed screens' object graph with Dagger. FeedComponent.Factory.create takes sixteen
 * objects from the caller, null-checks fifteen of them and passes all of them to
 * FeedComponentImpl. FeedComponentImpl keeps the caller's objects in fields. Private builder
 * methods assemble every other dependency on demand, each time it is asked for. Only the remote
 * config cache data source and the FeedItemLoaderManager sit behind DoubleCheck providers, so all
 * consumers of one component share one instance of each. Activities, fragments, views and handlers
 * call the matching inject overload to have their fields filled, while feedHandler() and
 * feedViewModelFactory() return ready-made objects.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.di;

import com.zenvitec.buzzad.benefit.core.ad.data.repository.CpsCategoryRepositoryImpl_Factory;
import com.zenvitec.buzzad.benefit.core.ad.data.source.remote.CpsCategoryRemoteDataSourceRetrofit_Factory;
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.FetchCpsCategoryUseCase_Factory;
import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetActivity;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetActivity_MembersInjector;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetDialogFragment;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetDialogFragment_MembersInjector;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetFeedFragment;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetFeedFragment_MembersInjector;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedFragment;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedFragment_MembersInjector;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedFullscreenActivity;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedFullscreenActivity_MembersInjector;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedRemoteConfig_Factory;
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.DailyRewardBottomSheetActivity;
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.DailyRewardBottomSheetActivity_MembersInjector;
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.DailyRewardBottomSheetViewModelFactory_Factory;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedViewModelFactory;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedViewModelFactory_Factory;
import com.zenvitec.buzzad.benefit.presentation.feed.interstitial.bottomsheet.FeedInterstitialAdBottomSheetDialog;
import com.zenvitec.buzzad.benefit.presentation.feed.interstitial.bottomsheet.FeedInterstitialAdBottomSheetDialog_MembersInjector;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.FeedToolbarMenuFactory;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.FeedToolbarMenuFactory_Factory;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.inquiry.InquiryCheckAvailabilityUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.inquiry.InquiryGetNotificationCountUseCase_Factory;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.inquiry.SettingsCheckAvailabilityUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.inquiry.SettingsGetNotificationCountUseCase_Factory;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.roulette.RouletteCheckAvailabilityUseCase_Factory;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.roulette.RouletteGetNotificationCountUseCase_Factory;
import android.content.Context;
import android.content.SharedPreferences;

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.presentation.DailyRewardService;
import com.zenvitec.buzzad.benefit.base.internal.luckybox.presentation.LuckyBoxService;
import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig;
import com.zenvitec.buzzad.benefit.core.auth.AuthManager;
import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase;
import com.zenvitec.buzzad.benefit.core.unit.UnitManager;
import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase;
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModelFactory;
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModelFactory_MembersInjector;
import com.zenvitec.buzzad.benefit.feed.benefithub.adid.AdIdChangeTrackService;
import com.zenvitec.buzzad.benefit.feed.benefithub.luckybox.LuckyBoxActivity;
import com.zenvitec.buzzad.benefit.feed.benefithub.luckybox.LuckyBoxActivityViewModelFactory;
import com.zenvitec.buzzad.benefit.feed.benefithub.luckybox.LuckyBoxActivity_MembersInjector;
import com.zenvitec.buzzad.benefit.feed.benefithub.luckybox.LuckyBoxHorizontalFeedFragmentViewModelFactory;
import com.zenvitec.buzzad.benefit.feed.benefithub.popmodal.OptInPopUseCase;
import com.zenvitec.buzzad.benefit.feed.benefithub.usecase.RemoteRetrieveTotalRewardUseCase;
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedBannerConfigRepository;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler_Factory;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler_MembersInjector;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedItemLoaderManager;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedRemoteConfigService;
import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.FeedRemoteConfigCacheDataSource;
import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.FeedRemoteConfigCacheDataSource_Factory;
import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.FeedRemoteConfigDefaultDataSource;
import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.FeedRemoteConfigRemoteDataSource;
import com.zenvitec.buzzad.benefit.presentation.feed.data.mapper.FeedRemoteConfigMapper;
import com.zenvitec.buzzad.benefit.presentation.feed.data.repository.FeedRemoteConfigRepositoryImpl;
import com.zenvitec.buzzad.benefit.presentation.feed.domain.FeedRemoteConfigUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.domain.LocalComputeTotalRewardUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.domain.PreloaderUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.entrypoint.FeedPromotionView;
import com.zenvitec.buzzad.benefit.presentation.feed.entrypoint.FeedPromotionViewModel;
import com.zenvitec.buzzad.benefit.presentation.feed.entrypoint.FeedPromotionView_MembersInjector;
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowCommand;
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame;
import com.zenvitec.buzzad.benefit.presentation.feed.navigation.FeedNavigator;
import com.zenvitec.buzzad.benefit.presentation.feed.settings.SettingsFragment;
import com.zenvitec.buzzad.benefit.presentation.feed.settings.SettingsFragment_MembersInjector;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase;
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyUiUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Holds no state of its own: the private constructor blocks instances, so factory() is the only
 * way to reach a component.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerFeedComponent {
  private DaggerFeedComponent() {
  }

  // Returns a new, stateless factory on each call. Each create on it yields an independent
  // component, and each component has its own cached providers.
  public static FeedComponent.Factory factory() {
    return new FeedComponentFactory();
  }

  private static final class FeedComponentFactory implements FeedComponent.Factory {
    @Override
    public FeedComponent create(Context context, String appId,
        String unitId, FeedConfig feedConfig,
        BuzzAdBenefitBaseConfig buzzAdBenefitConfig,
        PrivacyPolicyGrantUseCase privacyPolicyGrantUseCase,
        PrivacyPolicyUiUseCase privacyPolicyUiUseCase,
        Retrofit retrofit, UnitManager unitManager,
        OptInAndShowCommand optInAndShowCommand,
        AuthManager authManager,
        IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCase,
        BaseRewardUseCase baseRewardUseCase,
        GetExternalProfileUseCase getExternalProfileUseCase,
        SdkFeedGame sdkFeedGame, DataStore dataStore) {
      // Each check throws NullPointerException before any component exists. optInAndShowCommand is
      // the one argument not checked, so a null value passes unchanged into OptInPopUseCase and
      // FeedFragment.
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(appId);
      Preconditions.checkNotNull(unitId);
      Preconditions.checkNotNull(feedConfig);
      Preconditions.checkNotNull(buzzAdBenefitConfig);
      Preconditions.checkNotNull(privacyPolicyGrantUseCase);
      Preconditions.checkNotNull(privacyPolicyUiUseCase);
      Preconditions.checkNotNull(retrofit);
      Preconditions.checkNotNull(unitManager);
      Preconditions.checkNotNull(authManager);
      Preconditions.checkNotNull(isRestrictedByFamiliesPolicyUseCase);
      Preconditions.checkNotNull(baseRewardUseCase);
      Preconditions.checkNotNull(getExternalProfileUseCase);
      Preconditions.checkNotNull(sdkFeedGame);
      Preconditions.checkNotNull(dataStore);
      return new FeedComponentImpl(context, appId, unitId, feedConfig, buzzAdBenefitConfig, privacyPolicyGrantUseCase, privacyPolicyUiUseCase, retrofit, unitManager, optInAndShowCommand, authManager, isRestrictedByFamiliesPolicyUseCase, baseRewardUseCase, getExternalProfileUseCase, sdkFeedGame, dataStore);
    }
  }

  // One object graph per create call. Plain final fields hold the caller's objects for direct
  // reuse. The Provider fields are assigned by initialize, so they stay null until the
  // constructor's last statement has run.
  private static final class FeedComponentImpl implements FeedComponent {
    private final Context context;

    private final String appId;

    private final String unitId;

    private final UnitManager unitManager;

    private final FeedConfig feedConfig;

    private final FeedComponentImpl feedComponentImpl = this;

    /**
     * dataStoreProvider and unitManagerProvider come from InstanceFactory and just hand back the
     * constructor argument. The other two use DoubleCheck and keep their first result for the life
     * of this component.
     */
    private Provider<DataStore> dataStoreProvider;

    private Provider<FeedRemoteConfigCacheDataSource> feedRemoteConfigCacheDataSourceProvider;

    private Provider<UnitManager> unitManagerProvider;

    private Provider<FeedItemLoaderManager> providesFeedItemLoaderManagerProvider;

    private final PrivacyPolicyGrantUseCase privacyPolicyGrantUseCase;

    private final PrivacyPolicyUiUseCase privacyPolicyUiUseCase;

    private final IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCase;

    private final BaseRewardUseCase baseRewardUseCase;

    private final OptInAndShowCommand optInAndShowCommand;

    private final AuthManager authManager;

    private final Retrofit retrofit;

    private final GetExternalProfileUseCase getExternalProfileUseCase;

    private final SdkFeedGame sdkFeedGame;

    private FeedComponentImpl(Context contextParam, String appIdParam, String unitIdParam,
        FeedConfig feedConfigParam, BuzzAdBenefitBaseConfig buzzAdBenefitConfigParam,
        PrivacyPolicyGrantUseCase privacyPolicyGrantUseCaseParam,
        PrivacyPolicyUiUseCase privacyPolicyUiUseCaseParam, Retrofit retrofitParam,
        UnitManager unitManagerParam, OptInAndShowCommand optInAndShowCommandParam,
        AuthManager authManagerParam,
        IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCaseParam,
        BaseRewardUseCase baseRewardUseCaseParam,
        GetExternalProfileUseCase getExternalProfileUseCaseParam, SdkFeedGame sdkFeedGameParam,
        DataStore dataStoreParam) {

      // All fields are stored before initialize runs, and initialize is the constructor's final
      // step. Builder methods read these fields, while anything that touches a Provider field
      // works only once construction has finished.
      this.context = contextParam;
      this.unitId = unitIdParam;
      this.retrofit = retrofitParam;
      this.isRestrictedByFamiliesPolicyUseCase = isRestrictedByFamiliesPolicyUseCaseParam;
      this.feedConfig = feedConfigParam;
      this.baseRewardUseCase = baseRewardUseCaseParam;
      this.privacyPolicyGrantUseCase = privacyPolicyGrantUseCaseParam;
      this.privacyPolicyUiUseCase = privacyPolicyUiUseCaseParam;
      this.authManager = authManagerParam;
      this.optInAndShowCommand = optInAndShowCommandParam;
      this.appId = appIdParam;
      this.sdkFeedGame = sdkFeedGameParam;
      this.getExternalProfileUseCase = getExternalProfileUseCaseParam;
      this.unitManager = unitManagerParam;
      initialize(contextParam, appIdParam, unitIdParam, feedConfigParam, buzzAdBenefitConfigParam, privacyPolicyGrantUseCaseParam, privacyPolicyUiUseCaseParam, retrofitParam, unitManagerParam, optInAndShowCommandParam, authManagerParam, isRestrictedByFamiliesPolicyUseCaseParam, baseRewardUseCaseParam, getExternalProfileUseCaseParam, sdkFeedGameParam, dataStoreParam);

    }

    /**
     * Built anew on each call from context, unitId, the shared Retrofit and the families-policy
     * use case. No instance is kept between calls.
     */
    private FeedRemoteConfigRemoteDataSource feedRemoteConfigRemoteDataSource(

        ) {
      return new FeedRemoteConfigRemoteDataSource(context, unitId, retrofit, isRestrictedByFamiliesPolicyUseCase);
    }

    /**
     * Each repository gets a new remote source, default source and mapper. The cache source comes
     * from the DoubleCheck provider, so every repository built by this component reads and writes
     * the same cache object.
     */
    private FeedRemoteConfigRepositoryImpl feedRemoteConfigRepositoryImpl(

        ) {
      return new FeedRemoteConfigRepositoryImpl(unitId, feedRemoteConfigCacheDataSourceProvider.get(), feedRemoteConfigRemoteDataSource(), new FeedRemoteConfigDefaultDataSource(), new FeedRemoteConfigMapper());
    }

    private FeedRemoteConfigUseCase feedRemoteConfigUseCase(

        ) {
      return new FeedRemoteConfigUseCase(feedRemoteConfigRepositoryImpl());
    }

    /**
     * The chain runs service, then use case, then repository, then data sources. Each call
     * rebuilds the whole chain; injectFeedFragment, injectBenefitHubFragmentViewModelFactory,
     * preloaderUseCase and luckyBoxActivityViewModelFactory each trigger one. Only the cache data
     * source is shared between these chains.
     */
    private FeedRemoteConfigService feedRemoteConfigService() {
      return new FeedRemoteConfigService(context, unitId, feedRemoteConfigUseCase());
    }

    /**
     * Calls the module through its factory's static method, without a Provider. If the module
     * returns null, that method throws NullPointerException.
     */
    private DailyRewardService dailyRewardService() {
      return FeedModule_Companion_ProvideDailyRewardServiceFactory.provideDailyRewardService(feedConfig);
    }

    private LuckyBoxService luckyBoxService() {
      return FeedModule_Companion_ProvideLuckyBoxServiceFactory.provideLuckyBoxService(feedConfig);
    }

    /**
     * Each consumer calls this separately, so FeedHandler, FeedFragment, the BenefitHub view model
     * factory and the preloader each make their own module call with the same two use cases.
     */
    private PrivacyPolicyManager privacyPolicyManager() {
      return FeedModule_Companion_ProvidePrivacyPolicyManagerFactory.providePrivacyPolicyManager(privacyPolicyGrantUseCase, privacyPolicyUiUseCase);
    }

    private OptInPopUseCase optInPopUseCase() {
      return new OptInPopUseCase(feedConfig, optInAndShowCommand);
    }

    private FeedBannerConfigRepository feedBannerConfigRepository() {
      return new FeedBannerConfigRepository(context);
    }

    private RemoteRetrieveTotalRewardUseCase remoteRetrieveTotalRewardUseCase() {
      // Reads the shared FeedItemLoaderManager, the same one passed to
      // localComputeTotalRewardUseCase and the feed view model factory. All reward use cases of
      // one component therefore work against one loader manager.
      return FeedModule_Companion_ProvidesRemoteRetrieveTotalRewardUseCaseFactory.providesRemoteRetrieveTotalRewardUseCase(feedConfig, providesFeedItemLoaderManagerProvider.get());
    }

    /**
     * The module derives the preferences from context and appId. A component created with a
     * different appId passes that appId instead.
     */
    private SharedPreferences sharedPreferences() {
      return FeedModule_Companion_ProvidesSharedPreferencesFactory.providesSharedPreferences(context, appId);
    }

    private AdIdChangeTrackService adIdChangeTrackService() {
      // A new tracker on each call, each given a freshly obtained SharedPreferences from the
      // module.
      return new AdIdChangeTrackService(feedConfig, sharedPreferences());
    }

    private LocalComputeTotalRewardUseCase localComputeTotalRewardUseCase() {
      return FeedModule_Companion_ProvidesLocalComputeTotalRewardUseCaseFactory.providesLocalComputeTotalRewardUseCase(feedConfig, providesFeedItemLoaderManagerProvider.get());
    }

    private PreloaderUseCase preloaderUseCase() {
      // Combines a fresh privacy manager and a fresh remote config service chain with the shared
      // loader manager, so preloading and the feed handler act on the same loader.
      return new PreloaderUseCase(feedConfig, privacyPolicyManager(), feedRemoteConfigService(), providesFeedItemLoaderManagerProvider.get());
    }

    private FeedPromotionViewModel feedPromotionViewModel() {
      return new FeedPromotionViewModel(feedConfig, authManager, baseRewardUseCase);
    }

    private LuckyBoxActivityViewModelFactory luckyBoxActivityViewModelFactory() {
      // Each LuckyBoxActivity injection gets its own lucky box service, remote config service and
      // remote total-reward use case. The last of these wraps the shared loader manager.
      return new LuckyBoxActivityViewModelFactory(luckyBoxService(), feedRemoteConfigService(), remoteRetrieveTotalRewardUseCase());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Context contextParam, final String appIdParam,
        final String unitIdParam, final FeedConfig feedConfigParam,
        final BuzzAdBenefitBaseConfig buzzAdBenefitConfigParam,
        final PrivacyPolicyGrantUseCase privacyPolicyGrantUseCaseParam,
        final PrivacyPolicyUiUseCase privacyPolicyUiUseCaseParam, final Retrofit retrofitParam,
        final UnitManager unitManagerParam, final OptInAndShowCommand optInAndShowCommandParam,
        final AuthManager authManagerParam,
        final IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCaseParam,
        final BaseRewardUseCase baseRewardUseCaseParam,
        final GetExternalProfileUseCase getExternalProfileUseCaseParam,
        final SdkFeedGame sdkFeedGameParam, final DataStore dataStoreParam) {
      // Order matters. A factory keeps the Provider it was created with, as
      // FeedModule_Companion_ProvidesFeedItemLoaderManagerFactory shows. dataStoreProvider and
      // unitManagerProvider must therefore be assigned before the lines that wrap them; otherwise
      // those factories would hold null.
      this.dataStoreProvider = InstanceFactory.create(dataStoreParam);
      // DoubleCheck makes the cache data source lazy and single per component: it is created on
      // the first get() and the same object is returned afterwards.
      this.feedRemoteConfigCacheDataSourceProvider = DoubleCheck.provider(FeedRemoteConfigCacheDataSource_Factory.create(dataStoreProvider));
      this.unitManagerProvider = InstanceFactory.create(unitManagerParam);
      // Mirrors the BuzzAdBenefitScope named in the factory's scope metadata. The first get()
      // calls the module with the stored UnitManager, and later calls reuse that result.
      this.providesFeedItemLoaderManagerProvider = DoubleCheck.provider(FeedModule_Companion_ProvidesFeedItemLoaderManagerFactory.create(unitManagerProvider));
    }

    /**
     * Fills fields of a view model factory created elsewhere, with fourteen injections. The remote
     * config service, lucky box service, privacy manager, opt-in use case, banner repository,
     * reward use case and ad-id tracker are freshly built for this instance. The loader manager is
     * the shared one, and the remaining values are the caller's own objects.
     */
    private BenefitHubFragmentViewModelFactory injectBenefitHubFragmentViewModelFactory(
        BenefitHubFragmentViewModelFactory instance) {
      BenefitHubFragmentViewModelFactory_MembersInjector.injectContext(instance, context);
      BenefitHubFragmentViewModelFactory_MembersInjector.injectFeedRemoteConfigService(instance, feedRemoteConfigService());
      BenefitHubFragmentViewModelFactory_MembersInjector.injectLuckyBoxService(instance, luckyBoxService());
      BenefitHubFragmentViewModelFactory_MembersInjector.injectBaseRewardUseCase(instance, baseRewardUseCase);
      BenefitHubFragmentViewModelFactory_MembersInjector.injectPrivacyPolicyManager(instance, privacyPolicyManager());
      BenefitHubFragmentViewModelFactory_MembersInjector.injectAuthManager(instance, authManager);
      BenefitHubFragmentViewModelFactory_MembersInjector.injectFeedItemLoaderManager(instance, providesFeedItemLoaderManagerProvider.get());
      BenefitHubFragmentViewModelFactory_MembersInjector.injectOptInPopUseCase(instance, optInPopUseCase());
      BenefitHubFragmentViewModelFactory_MembersInjector.injectFeedBannerConfigRepository(instance, feedBannerConfigRepository());
      BenefitHubFragmentViewModelFactory_MembersInjector.injectRemoteRetrieveTotalRewardUseCase(instance, remoteRetrieveTotalRewardUseCase());
      BenefitHubFragmentViewModelFactory_MembersInjector.injectIsRestrictedByFamiliesPolicyUseCase(instance, isRestrictedByFamiliesPolicyUseCase);
      BenefitHubFragmentViewModelFactory_MembersInjector.injectAdIdChangeTrackService(instance, adIdChangeTrackService());
      BenefitHubFragmentViewModelFactory_MembersInjector.injectSetBuzzRoulette(instance, sdkFeedGame);
      BenefitHubFragmentViewModelFactory_MembersInjector.injectSetGetExternalProfileUseCase(instance, getExternalProfileUseCase);
      return instance;
    }

    /**
     * Used both by inject(FeedHandler) on existing instances and by feedHandler() after
     * constructor injection. In the second case the values already passed to the constructor are
     * set again here.
     */
    private FeedHandler injectFeedHandler(FeedHandler instance) {
      FeedHandler_MembersInjector.injectFeedConfig(instance, feedConfig);
      FeedHandler_MembersInjector.injectPrivacyPolicyManager(instance, privacyPolicyManager());
      FeedHandler_MembersInjector.injectUnitManager(instance, unitManager);
      FeedHandler_MembersInjector.injectAppId(instance, appId);
      FeedHandler_MembersInjector.injectFeedItemLoaderManager(instance, providesFeedItemLoaderManagerProvider.get());
      // The local and remote total-reward use cases are built separately but wrap the same loader
      // manager passed two lines above.
      FeedHandler_MembersInjector.injectLocalComputeTotalRewardUseCase(instance, localComputeTotalRewardUseCase());
      FeedHandler_MembersInjector.injectRemoteRetrieveTotalRewardUseCase(instance, remoteRetrieveTotalRewardUseCase());
      FeedHandler_MembersInjector.injectPreloaderUseCase(instance, preloaderUseCase());
      FeedHandler_MembersInjector.injectIsRestrictedByFamiliesPolicyUseCase(instance, isRestrictedByFamiliesPolicyUseCase);
      return instance;
    }

    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      // A new FeedNavigator per injection, created directly with no dependency from this graph.
      SettingsFragment_MembersInjector.injectFeedNavigator(instance, new FeedNavigator());
      return instance;
    }

    private FeedPromotionView injectFeedPromotionView(FeedPromotionView instance) {
      FeedPromotionView_MembersInjector.injectViewModel(instance, feedPromotionViewModel());
      return instance;
    }

    private LuckyBoxActivity injectLuckyBoxActivity(LuckyBoxActivity instance) {
      LuckyBoxActivity_MembersInjector.injectViewModelFactory(instance, luckyBoxActivityViewModelFactory());
      return instance;
    }

    /**
     * Obtained from the module by unitId alone, on each call. FeedFragment, FeedFullscreenActivity
     * and the bottom-sheet targets therefore each receive their own call's result.
     */
    private FeedEventTracker feedEventTracker() {
      return FeedModule_Companion_ProvideFeedEventTrackerFactory.provideFeedEventTracker(unitId);
    }

    /**
     * Builds a new view model factory on every call, including a new CPS category chain over the
     * shared Retrofit and a new FeedRemoteConfig built from context, appId, unitId and
     * authManager. Both providesFeedItemLoaderManagerProvider.get() calls return the same cached
     * instance, so the factory and its total-reward use case share one loader manager.
     */
    @Override
    public FeedViewModelFactory feedViewModelFactory() {
      // The point manager is optional; the feed's component has none to give.
      return FeedViewModelFactory_Factory.newInstance(context, feedConfig, authManager, privacyPolicyGrantUseCase, null, FetchCpsCategoryUseCase_Factory.newInstance(CpsCategoryRepositoryImpl_Factory.newInstance(CpsCategoryRemoteDataSourceRetrofit_Factory.newInstance(retrofit))), baseRewardUseCase, providesFeedItemLoaderManagerProvider.get(), FeedModule_Companion_ProvidesTotalRewardUseCaseFactory.providesTotalRewardUseCase(feedConfig, providesFeedItemLoaderManagerProvider.get()), FeedRemoteConfig_Factory.newInstance(context, appId, unitId, authManager));
    }

    /**
     * Only the two roulette use cases depend on sdkFeedGame. The settings and inquiry use cases
     * take no arguments and are created anew for each menu factory.
     */
    private FeedToolbarMenuFactory feedToolbarMenuFactory() {
      return FeedToolbarMenuFactory_Factory.newInstance(RouletteCheckAvailabilityUseCase_Factory.newInstance(sdkFeedGame), RouletteGetNotificationCountUseCase_Factory.newInstance(sdkFeedGame), new SettingsCheckAvailabilityUseCase(), SettingsGetNotificationCountUseCase_Factory.newInstance(), new InquiryCheckAvailabilityUseCase(), InquiryGetNotificationCountUseCase_Factory.newInstance());
    }

    /**
     * Seven injections. The view model factory, event tracker, daily reward service, remote config
     * service and privacy manager are each obtained fresh for this fragment, while appId and the
     * opt-in command are the caller's objects.
     */
    private FeedFragment injectFeedFragment(FeedFragment instance) {
      FeedFragment_MembersInjector.injectPrivacyPolicyManager(instance, privacyPolicyManager());
      FeedFragment_MembersInjector.injectAppId(instance, appId);
      FeedFragment_MembersInjector.injectOptInAndShowPopCommand(instance, optInAndShowCommand);
      FeedFragment_MembersInjector.injectEventTracker(instance, feedEventTracker());
      FeedFragment_MembersInjector.injectFeedViewModelFactory(instance, feedViewModelFactory());
      FeedFragment_MembersInjector.injectDailyRewardService(instance, dailyRewardService());
      FeedFragment_MembersInjector.injectFeedRemoteConfigService(instance, feedRemoteConfigService());
      return instance;
    }

    /**
     * Shares the caller's authManager and sdkFeedGame but gets its own view model factory, toolbar
     * menu factory and event tracker.
     */
    private FeedFullscreenActivity injectFeedFullscreenActivity(FeedFullscreenActivity instance) {
      FeedFullscreenActivity_MembersInjector.injectFeedViewModelFactory(instance, feedViewModelFactory());
      FeedFullscreenActivity_MembersInjector.injectAuthManager(instance, authManager);
      FeedFullscreenActivity_MembersInjector.injectBuzzRoulette(instance, sdkFeedGame);
      FeedFullscreenActivity_MembersInjector.injectToolbarMenuFactory(instance, feedToolbarMenuFactory());
      FeedFullscreenActivity_MembersInjector.injectFeedEventTracker(instance, feedEventTracker());
      return instance;
    }

    /**
     * Needs only a fresh view model factory and the caller's authManager.
     */
    private FeedBottomSheetActivity injectFeedBottomSheetActivity(FeedBottomSheetActivity instance) {
      FeedBottomSheetActivity_MembersInjector.injectFeedViewModelFactory(instance, feedViewModelFactory());
      FeedBottomSheetActivity_MembersInjector.injectAuthManager(instance, authManager);
      return instance;
    }

    /**
     * Gets a fresh view model factory and event tracker plus the caller's sdkFeedGame as its
     * roulette.
     */
    private FeedBottomSheetDialogFragment injectFeedBottomSheetDialogFragment(
        FeedBottomSheetDialogFragment instance) {
      FeedBottomSheetDialogFragment_MembersInjector.injectFeedViewModelFactory(instance, feedViewModelFactory());
      FeedBottomSheetDialogFragment_MembersInjector.injectBuzzRoulette(instance, sdkFeedGame);
      FeedBottomSheetDialogFragment_MembersInjector.injectFeedEventTracker(instance, feedEventTracker());
      return instance;
    }

    /**
     * Same toolbar menu construction as the fullscreen activity, paired with a fresh view model
     * factory and event tracker.
     */
    private FeedBottomSheetFeedFragment injectFeedBottomSheetFeedFragment(
        FeedBottomSheetFeedFragment instance) {
      FeedBottomSheetFeedFragment_MembersInjector.injectFeedViewModelFactory(instance, feedViewModelFactory());
      FeedBottomSheetFeedFragment_MembersInjector.injectFeedEventTracker(instance, feedEventTracker());
      FeedBottomSheetFeedFragment_MembersInjector.injectToolbarMenuFactory(instance, feedToolbarMenuFactory());
      return instance;
    }

    /**
     * Receives only a fresh feed view model factory.
     */
    private FeedInterstitialAdBottomSheetDialog injectFeedInterstitialAdBottomSheetDialog(
        FeedInterstitialAdBottomSheetDialog instance) {
      FeedInterstitialAdBottomSheetDialog_MembersInjector.injectFeedViewModelFactory(instance, feedViewModelFactory());
      return instance;
    }

    /**
     * Each inject overload below delegates to its private helper and ignores the helper's return
     * value; the caller's instance is filled in place.
     */
    @Override
    public void inject(FeedFragment feedFragment) {
      injectFeedFragment(feedFragment);
    }

    @Override
    public void inject(FeedFullscreenActivity feedFullscreenActivity) {
      injectFeedFullscreenActivity(feedFullscreenActivity);
    }

    @Override
    public void inject(FeedBottomSheetActivity feedBottomSheetActivity) {
      injectFeedBottomSheetActivity(feedBottomSheetActivity);
    }

    @Override
    public void inject(FeedBottomSheetDialogFragment feedBottomSheetDialogFragment) {
      injectFeedBottomSheetDialogFragment(feedBottomSheetDialogFragment);
    }

    @Override
    public void inject(FeedBottomSheetFeedFragment feedBottomSheetFeedFragment) {
      injectFeedBottomSheetFeedFragment(feedBottomSheetFeedFragment);
    }

    @Override
    public void inject(FeedInterstitialAdBottomSheetDialog feedInterstitialAdBottomSheetDialog) {
      injectFeedInterstitialAdBottomSheetDialog(feedInterstitialAdBottomSheetDialog);
    }

    @Override
    public void inject(DailyRewardBottomSheetActivity dailyRewardBottomSheetActivity) {
      // Builds the daily reward view model factory inline around its own dailyRewardService()
      // call. That call is separate from the one made for FeedFragment.
      DailyRewardBottomSheetActivity_MembersInjector.injectViewModelFactory(dailyRewardBottomSheetActivity, DailyRewardBottomSheetViewModelFactory_Factory.newInstance(dailyRewardService()));
    }

    @Override
    public void inject(BenefitHubFragmentViewModelFactory benefitHubFragmentViewModelFactory) {
      injectBenefitHubFragmentViewModelFactory(benefitHubFragmentViewModelFactory);
    }

    @Override
    public void inject(
        LuckyBoxHorizontalFeedFragmentViewModelFactory luckyBoxHorizontalFeedFragmentViewModelFactory) {
      // There is no @Inject field or constructor in the `com.zenvitec.buzzad.benefit.feed.benefithub.luckybox.LuckyBoxHorizontalFeedFragmentViewModelFactory` type.
    }

    @Override
    public void inject(FeedHandler feedHandler) {
      injectFeedHandler(feedHandler);
    }

    @Override
    public void inject(SettingsFragment settingsFragment) {
      injectSettingsFragment(settingsFragment);
    }

    @Override
    public void inject(FeedPromotionView feedPromotionView) {
      injectFeedPromotionView(feedPromotionView);
    }

    @Override
    public void inject(LuckyBoxActivity luckyBoxActivity) {
      injectLuckyBoxActivity(luckyBoxActivity);
    }

    /**
     * Creates a handler through its constructor with feedConfig, unitManager, appId and one
     * privacy manager. injectFeedHandler then sets those four again and adds the rest, and its
     * privacy manager comes from a second privacyPolicyManager() call.
     */
    @Override
    public FeedHandler feedHandler() {
      return injectFeedHandler(FeedHandler_Factory.newInstance(feedConfig, unitManager, appId, privacyPolicyManager()));
    }
  }
}
