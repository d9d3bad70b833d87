/*
 * Builds the object graph for the benefit SDK. factory() returns a factory whose create call takes
 * a Context, an app id and a BuzzAdBenefitConfig and returns a component. That component hands out
 * managers, use cases and settings, and fills fields of BuzzAdBenefit. Only the base component and
 * the PrivacyPolicyEventManager are kept once per component. Every other getter builds a fresh
 * chain of objects on each call, from Retrofit and data sources up to the use case. The
 * interstitial and native subcomponents hold a reference to the parent component and call its
 * builder methods to inject views and services.
 */
package com.zenvitec.buzzad.benefit.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvitec.buzzad.benefit.BaseRewardManager;
import com.zenvitec.buzzad.benefit.BuzzAdBenefit;
import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig;
import com.zenvitec.buzzad.benefit.BuzzAdBenefit_MembersInjector;
import com.zenvitec.buzzad.benefit.core.ad.data.repository.PriorityContentRepositoryImpl;
import com.zenvitec.buzzad.benefit.core.ad.data.source.remote.PriorityContentDataSourceRetrofit;
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestPriorityContentUseCase;
import com.zenvitec.buzzad.benefit.core.auth.AuthManager;
import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.core.network.PriorityContentApi;
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase;
import com.zenvitec.buzzad.benefit.core.unit.UnitManager;
import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase;
import com.zenvitec.buzzad.benefit.nativead.domain.NativeOverlayService;
import com.zenvitec.buzzad.benefit.nativead.domain.NativeOverlayService_MembersInjector;
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;
import com.zenvitec.buzzad.benefit.presentation.di.NativeComponent;
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowCommand;
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame;
import com.zenvitec.buzzad.benefit.presentation.interstitial.BuzzAdInterstitial;
import com.zenvitec.buzzad.benefit.presentation.interstitial.BuzzAdInterstitial_MembersInjector;
import com.zenvitec.buzzad.benefit.presentation.interstitial.di.InterstitialComponent;
import com.zenvitec.buzzad.benefit.presentation.media.TickerView;
import com.zenvitec.buzzad.benefit.presentation.media.TickerView_MembersInjector;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdTickerManager;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView_MembersInjector;
import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyEventManager;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyEventManager_Factory;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;
import com.zenvitec.buzzad.benefit.privacy.data.repository.PrivacyPolicyRepositoryImpl;
import com.zenvitec.buzzad.benefit.privacy.data.source.PrivacyPolicyLocalDataSource;
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase;
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyUiUseCase;
import com.zenvitec.buzzad.benefit.remoteconfig.BuzzAdBenefitRemoteConfigService;
import com.zenvitec.lib.apiclient.ApiClientModule;
import com.zenvitec.lib.apiclient.ApiClientModule_ProvideUnitServiceApiFactory;
import com.zenvitec.lib.apiclient.feature.unit.UnitServiceApi;
import com.zenvitec.lib.errortracker.BuzzErrorTracker;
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

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerBuzzAdBenefitComponent {
  private DaggerBuzzAdBenefitComponent() {
  }

  // Each call returns a new stateless Factory. Every component it creates gets its own cached base
  // component and its own event manager.
  public static BuzzAdBenefitComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements BuzzAdBenefitComponent.Factory {
    @Override
    public BuzzAdBenefitComponent create(Context context, String appId, BuzzAdBenefitConfig config) {
      // All three arguments are required. A null one throws NullPointerException here, before any
      // module or provider exists.
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(appId);
      Preconditions.checkNotNull(config);
      // New ApiClientModule and UnitModule objects are made for each component, so their API and
      // scheduler methods run on instances owned by that component.
      return new BuzzAdBenefitComponentImpl(new ApiClientModule(), new UnitModule(), context, appId, config);
    }
  }

  // Implements every BuzzAdBenefitComponent getter. The fields hold the create arguments and the
  // two module objects. The Provider fields are set once in initialize() and are read afterwards
  // by the builder methods below.
  private static final class BuzzAdBenefitComponentImpl implements BuzzAdBenefitComponent {
    /**
     * A self reference handed to the subcomponent factories, so they can call this component's
     * private builder methods.
     */
    private final BuzzAdBenefitComponentImpl buzzAdBenefitComponentImpl = this;

    private final Context context;

    private final BuzzAdBenefitConfig config;

    private final String appId;

    private final ApiClientModule apiClientModule;

    private final UnitModule unitModule;

    /**
     * These providers stay null until initialize() runs from the constructor, and nothing may read
     * them before that.
     */
    private Provider<Context> contextProvider;

    private Provider<String> appIdProvider;

    private Provider<BuzzAdBenefitConfig> configProvider;

    /**
     * Used only as an input to the base component factory. retrofit() below calls
     * provideRetrofit(context) directly and does not read this provider.
     */
    private Provider<Retrofit> provideRetrofitProvider;

    /**
     * Wrapped in DoubleCheck, so the base component is created on the first get() and the same
     * instance is returned after that. baseRewardUseCase() and getExternalProfileUseCase() both
     * receive that instance.
     */
    private Provider<BuzzAdBenefitBaseComponent> provideBaseComponentProvider;

    /**
     * Also wrapped in DoubleCheck, so every PrivacyPolicyGrantUseCase built by this component
     * receives the same PrivacyPolicyEventManager.
     */
    private Provider<PrivacyPolicyEventManager> privacyPolicyEventManagerProvider;

    private BuzzAdBenefitComponentImpl(ApiClientModule apiClientModuleParam,
        UnitModule unitModuleParam, Context contextParam, String appIdParam,
        BuzzAdBenefitConfig configParam) {
      this.context = contextParam;
      this.config = configParam;
      this.appId = appIdParam;
      this.apiClientModule = apiClientModuleParam;
      this.unitModule = unitModuleParam;
      // The fields are assigned first and initialize() then builds the providers, because the
      // builder methods read both.
      initialize(apiClientModuleParam, unitModuleParam, contextParam, appIdParam, configParam);

    }

    private BaseRewardUseCase baseRewardUseCase() {
      // The module factory is called again on each call, but it always receives the one cached
      // base component.
      return BuzzAdBenefitModule_ProvidesBaseRewardUseCaseFactory.providesBaseRewardUseCase(provideBaseComponentProvider.get());
    }

    private BaseRewardManager baseRewardManager() {
      // The core comes from provideCore(), which takes no state from this component.
      return new BaseRewardManager(baseRewardUseCase(), BuzzAdBenefitModule_ProvideCoreFactory.provideCore());
    }

    private PrivacyPolicyRepositoryImpl privacyPolicyRepositoryImpl() {
      // Builds a new repository on each call. It reads a PrivacyPolicyLocalDataSource built from
      // context and appId, plus a new BuzzAdBenefitRemoteConfigService.
      return new PrivacyPolicyRepositoryImpl(privacyPolicyLocalDataSource(), new BuzzAdBenefitRemoteConfigService());
    }

    private PrivacyPolicyGrantUseCase privacyPolicyGrantUseCase() {
      // The grant and UI use cases each get their own repository. Only the event manager is shared
      // among grant use cases.
      return new PrivacyPolicyGrantUseCase(privacyPolicyRepositoryImpl(), privacyPolicyEventManagerProvider.get());
    }

    private PrivacyPolicyUiUseCase privacyPolicyUiUseCase() {
      return new PrivacyPolicyUiUseCase(privacyPolicyRepositoryImpl());
    }

    private Retrofit retrofit() {
      // Nothing is cached here, so every caller, including unitServiceApi() and
      // priorityContentApi(), runs provideRetrofit(context) again.
      return BuzzAdBenefitModule_ProvideRetrofitFactory.provideRetrofit(context);
    }

    private UnitServiceApi unitServiceApi() {
      return ApiClientModule_ProvideUnitServiceApiFactory.provideUnitServiceApi(apiClientModule, retrofit());
    }

    private UnitLocalDataSource unitLocalDataSource() {
      // A new MemoryCache is made for each data source, so cached units belong only to the
      // repository that holds them.
      return new UnitLocalDataSource(new MemoryCache());
    }

    private UnitMapper unitMapper() {
      return new UnitMapper(new BenefitSettingsMapper(), new LockScreenSettingsMapper(), new UnitTypeMapper());
    }

    private UnitRepositoryImpl unitRepositoryImpl() {
      // Each call wires a new repository from the unit API, the local data source, UnitModule's IO
      // scheduler and the mappers.
      return new UnitRepositoryImpl(unitServiceApi(), unitLocalDataSource(), UnitModule_ProvideIoSchedulerFactory.provideIoScheduler(unitModule), unitMapper(), new ErrorTypeMapper());
    }

    private IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCase() {
      // Built from the core that provideCore() returns, not from any state held by this component.
      return BuzzAdBenefitModule_ProvidesIsRestrictedByFamiliesPolicyUseCaseFactory.providesIsRestrictedByFamiliesPolicyUseCase(BuzzAdBenefitModule_ProvideCoreFactory.provideCore());
    }

    private FetchBenefitUnitUseCase fetchBenefitUnitUseCase() {
      // This use case gets its own UnitRepositoryImpl, and the repository behind
      // getBenefitUnitUseCase() is a separate object. For example, one getUnitManager() call runs
      // provideRetrofit(context) twice and creates two MemoryCache objects.
      return new FetchBenefitUnitUseCase(unitRepositoryImpl(), UnitModule_ProvideMainSchedulerFactory.provideMainScheduler(unitModule));
    }

    private GetBenefitUnitUseCase getBenefitUnitUseCase() {
      return new GetBenefitUnitUseCase(unitRepositoryImpl());
    }

    private UnitManager unitManager() {
      // The first argument is the BenefitSettingsMapper from the core.unit package. It is written
      // with its full name because the lib.unit.data.mapper class with the same simple name is
      // imported.
      return new UnitManager(new com.zenvitec.buzzad.benefit.core.unit.BenefitSettingsMapper(), fetchBenefitUnitUseCase(), getBenefitUnitUseCase(), isRestrictedByFamiliesPolicyUseCase());
    }

    private OptInAndShowCommand optInAndShowCommand() {
      // Needs the config, a DataStore and the context, and the DataStore is built anew for each
      // command.
      return BuzzAdBenefitModule.INSTANCE.provideOptInAndShowPopCommand(config, dataStore(), context);
    }

    private PriorityContentApi priorityContentApi() {
      // Retrofit is used to create the PriorityContentApi. The data source and the repository
      // below each wrap it in one more layer.
      return BuzzAdBenefitModule_ProvidePriorityContentHttpClientFactory.providePriorityContentHttpClient(retrofit());
    }

    private PriorityContentDataSourceRetrofit priorityContentDataSourceRetrofit() {
      return new PriorityContentDataSourceRetrofit(priorityContentApi());
    }

    private PriorityContentRepositoryImpl priorityContentRepositoryImpl() {
      return new PriorityContentRepositoryImpl(priorityContentDataSourceRetrofit());
    }

    private BuzzAdNavigator buzzAdNavigator() {
      // The navigator is built only from config, so every call produces a navigator from the same
      // settings.
      return BuzzAdBenefitModule.INSTANCE.provideFeedNavigator(config);
    }

    private DataStore dataStore() {
      // Not cached: NativeOverlayService, optInAndShowCommand() and getDataStore() each receive a
      // separately built DataStore from the same context and appId.
      return BuzzAdBenefitModule_ProvideDataStoreFactory.provideDataStore(context, appId);
    }

    private PrivacyPolicyManager privacyPolicyManager() {
      // The grant and UI use cases are built separately, so the manager holds two
      // PrivacyPolicyRepositoryImpl objects.
      return new PrivacyPolicyManager(privacyPolicyGrantUseCase(), privacyPolicyUiUseCase());
    }

    private SharedPreferences sharedPreferences() {
      return BuzzAdBenefitModule_ProvideSharedPreferencesFactory.provideSharedPreferences(context, appId);
    }

    private PrivacyPolicyLocalDataSource privacyPolicyLocalDataSource() {
      return new PrivacyPolicyLocalDataSource(sharedPreferences());
    }

    private AuthManager authManager() {
      return BuzzAdBenefitModule_ProvidesAuthManagerFactory.providesAuthManager(BuzzAdBenefitModule_ProvideCoreFactory.provideCore());
    }

    private BuzzErrorTracker buzzErrorTracker() {
      return BuzzAdBenefitModule_ProvideBuzzErrorTrackerFactory.provideBuzzErrorTracker(context);
    }

    private GetExternalProfileUseCase getExternalProfileUseCase() {
      return BuzzAdBenefitModule_ProvidesGetExternalProfileUseCaseFactory.providesGetExternalProfileUseCase(provideBaseComponentProvider.get());
    }

    private void initialize(final ApiClientModule apiClientModuleParam,
        final UnitModule unitModuleParam, final Context contextParam, final String appIdParam,
        final BuzzAdBenefitConfig configParam) {
      // The argument providers are created first because the Retrofit and base component factories
      // below take them as inputs.
      this.contextProvider = InstanceFactory.create(contextParam);
      this.appIdProvider = InstanceFactory.create(appIdParam);
      this.configProvider = InstanceFactory.create(configParam);
      this.provideRetrofitProvider = BuzzAdBenefitModule_ProvideRetrofitFactory.create(contextProvider);
      // The base component factory receives providers, not values, so nothing behind it is built
      // until the first get().
      this.provideBaseComponentProvider = DoubleCheck.provider(BuzzAdBenefitModule_ProvideBaseComponentFactory.create(contextProvider, appIdProvider, configProvider, provideRetrofitProvider));
      // The raw Provider cast lets the event manager factory be passed to DoubleCheck.provider,
      // which gives one PrivacyPolicyEventManager per component.
      this.privacyPolicyEventManagerProvider = DoubleCheck.provider((Provider) PrivacyPolicyEventManager_Factory.create());
    }

    @Override
    public NativeComponent.Factory getNativeComponentFactory() {
      // Each call makes a new subcomponent factory, and every such factory points back at this
      // component.
      return new NativeComponentFactory(buzzAdBenefitComponentImpl);
    }

    @Override
    public InterstitialComponent.Factory getInterstitialComponentFactory() {
      return new InterstitialComponentFactory(buzzAdBenefitComponentImpl);
    }

    @Override
    public BuzzAdBenefitBaseComponent getBuzzAdBenefitBaseComponent() {
      // Returns the same instance on every call because of the DoubleCheck wrapper.
      return provideBaseComponentProvider.get();
    }

    @Override
    public BuzzAdBenefitConfig getBuzzAdBenefitConfig() {
      return config;
    }

    @Override
    public Retrofit getRetrofit() {
      // Unlike the base component, each call returns a Retrofit from a fresh
      // provideRetrofit(context) call.
      return retrofit();
    }

    @Override
    public BaseRewardManager getBaseRewardManager() {
      return baseRewardManager();
    }

    @Override
    public UnitManager getUnitManager() {
      return unitManager();
    }

    @Override
    public OptInAndShowCommand getOptInAndShowPopCommand() {
      return optInAndShowCommand();
    }

    @Override
    public PrivacyPolicyGrantUseCase getPrivacyPolicyGrantUseCase() {
      return privacyPolicyGrantUseCase();
    }

    @Override
    public PrivacyPolicyUiUseCase getPrivacyPolicyUiUseCase() {
      return privacyPolicyUiUseCase();
    }

    @Override
    public Context getContext() {
      return context;
    }

    @Override
    public String getAppId() {
      return appId;
    }

    @Override
    public AuthManager getAuthManager() {
      return authManager();
    }

    @Override
    public IsRestrictedByFamiliesPolicyUseCase getIsRestrictedByFamiliesPolicyUseCase() {
      return isRestrictedByFamiliesPolicyUseCase();
    }

    @Override
    public BaseRewardUseCase getBaseRewardUseCase() {
      return baseRewardUseCase();
    }

    @Override
    public SdkFeedGame getBuzzRoulette() {
      // Takes no inputs from this component.
      return BuzzAdBenefitModule_ProvidesBuzzRouletteFactory.providesBuzzRoulette();
    }

    @Override
    public DataStore getDataStore() {
      return dataStore();
    }

    @Override
    public GetExternalProfileUseCase getGetExternalProfileUseCase() {
      return getExternalProfileUseCase();
    }

    @Override
    public void inject(BuzzAdBenefit buzzAdBenefit) {
      // Fills fields of a BuzzAdBenefit that already exists and does not create one.
      injectBuzzAdBenefit(buzzAdBenefit);
    }

    private BuzzAdBenefit injectBuzzAdBenefit(BuzzAdBenefit instance) {
      // Four members are set in this order: error tracker, privacy policy manager, external
      // profile use case and remote config service. Each value is built fresh, except the cached
      // base component used inside the profile use case.
      BuzzAdBenefit_MembersInjector.injectErrorTracker(instance, buzzErrorTracker());
      BuzzAdBenefit_MembersInjector.injectPrivacyPolicyManager(instance, privacyPolicyManager());
      BuzzAdBenefit_MembersInjector.injectGetExternalProfileUseCase(instance, getExternalProfileUseCase());
      BuzzAdBenefit_MembersInjector.injectBuzzAdBenefitRemoteConfigService(instance, new BuzzAdBenefitRemoteConfigService());
      return instance;
    }

    private static final class InterstitialComponentFactory implements InterstitialComponent.Factory {
      private final BuzzAdBenefitComponentImpl buzzAdBenefitComponentImpl;

      private InterstitialComponentFactory(BuzzAdBenefitComponentImpl buzzAdBenefitComponentImpl) {
        this.buzzAdBenefitComponentImpl = buzzAdBenefitComponentImpl;
      }

      @Override
      public InterstitialComponent create(String unitId) {
        // A null unitId throws NullPointerException before the subcomponent is made.
        Preconditions.checkNotNull(unitId);
        return new InterstitialComponentImpl(buzzAdBenefitComponentImpl, unitId);
      }
    }

    private static final class InterstitialComponentImpl implements InterstitialComponent {
      private final BuzzAdBenefitComponentImpl buzzAdBenefitComponentImpl;

      private final InterstitialComponentImpl interstitialComponentImpl = this;

      private InterstitialComponentImpl(BuzzAdBenefitComponentImpl buzzAdBenefitComponentImpl,
          String unitIdParam) {
        this.buzzAdBenefitComponentImpl = buzzAdBenefitComponentImpl;

      }

      @Override
      public void inject(BuzzAdInterstitial buzzAdInterstitial) {
        injectBuzzAdInterstitial(buzzAdInterstitial);
      }

      private BuzzAdInterstitial injectBuzzAdInterstitial(BuzzAdInterstitial instance) {
        // The navigator comes from the parent component and is built from the parent's config.
        BuzzAdInterstitial_MembersInjector.injectSetBuzzAdNavigatorInternal$buzzad_benefit_interstitial_release(instance, buzzAdBenefitComponentImpl.buzzAdNavigator());
        return instance;
      }
    }

    private static final class NativeComponentFactory implements NativeComponent.Factory {
      private final BuzzAdBenefitComponentImpl buzzAdBenefitComponentImpl;

      private NativeComponentFactory(BuzzAdBenefitComponentImpl buzzAdBenefitComponentImpl) {
        this.buzzAdBenefitComponentImpl = buzzAdBenefitComponentImpl;
      }

      @Override
      public NativeComponent create(String unitId) {
        // A null unitId throws NullPointerException before the subcomponent is made.
        Preconditions.checkNotNull(unitId);
        return new NativeComponentImpl(buzzAdBenefitComponentImpl, unitId);
      }
    }

    private static final class NativeComponentImpl implements NativeComponent {
      /**
       * Holds only the parent component, and every injection below calls the parent's builder
       * methods.
       */
      private final BuzzAdBenefitComponentImpl buzzAdBenefitComponentImpl;

      private final NativeComponentImpl nativeComponentImpl = this;

      private NativeComponentImpl(BuzzAdBenefitComponentImpl buzzAdBenefitComponentImpl,
          String unitIdParam) {
        this.buzzAdBenefitComponentImpl = buzzAdBenefitComponentImpl;

      }

      @Override
      public void inject(TickerView tickerView) {
        injectTickerView(tickerView);
      }

      @Override
      public void inject(NativeOverlayService nativeOverlayService) {
        injectNativeOverlayService(nativeOverlayService);
      }

      @Override
      public void inject(NativeAdView nativeAdView) {
        injectNativeAdView(nativeAdView);
      }

      private RequestPriorityContentUseCase requestPriorityContentUseCase() {
        // Each use case gets a new PriorityContentRepositoryImpl over a new Retrofit-backed data
        // source.
        return new RequestPriorityContentUseCase(buzzAdBenefitComponentImpl.priorityContentRepositoryImpl());
      }

      private TickerView injectTickerView(TickerView instance) {
        // Each TickerView gets its own NativeAdTickerManager.
        TickerView_MembersInjector.injectNativeAdTickerManager(instance, new NativeAdTickerManager());
        return instance;
      }

      private NativeOverlayService injectNativeOverlayService(NativeOverlayService instance) {
        // Both members are freshly built: the priority content use case, and a DataStore from the
        // parent's context and appId.
        NativeOverlayService_MembersInjector.injectRequestPriorityContentUseCase(instance, requestPriorityContentUseCase());
        NativeOverlayService_MembersInjector.injectDataStore(instance, buzzAdBenefitComponentImpl.dataStore());
        return instance;
      }

      private NativeAdView injectNativeAdView(NativeAdView instance) {
        // Like the interstitial, the view gets a navigator built from the parent's config.
        NativeAdView_MembersInjector.injectSetBuzzAdNavigator(instance, buzzAdBenefitComponentImpl.buzzAdNavigator());
        return instance;
      }
    }
  }
}
