/*
 * Builds the object graph for the pop feature with Dagger. The nested factory null-checks fourteen
 * caller-supplied values, and the constructor keeps most of them in fields. It then calls
 * initialize, which turns some of those values into Provider chains. Public accessors and inject
 * methods assemble each dependency on demand through private helpers, which call PopModule or a
 * constructor again on every call, so nothing but the stored fields is cached. Two inner
 * subcomponents, for the Potto and pedometer screens, read the outer providers and helpers, so
 * they can only be created from an outer component whose constructor has already run initialize.
 */
package com.zenvitec.buzzad.benefit.pop.di;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig;
import com.zenvitec.buzzad.benefit.core.auth.AuthManager;
import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.pop.BuzzAdPop;
import com.zenvitec.buzzad.benefit.pop.BuzzAdPop_Factory;
import com.zenvitec.buzzad.benefit.pop.BuzzAdPop_MembersInjector;
import com.zenvitec.buzzad.benefit.pop.DefaultPopHeaderViewAdapter;
import com.zenvitec.buzzad.benefit.pop.DefaultPopHeaderViewAdapter_MembersInjector;
import com.zenvitec.buzzad.benefit.pop.PedometerPopHeaderViewAdapter;
import com.zenvitec.buzzad.benefit.pop.PedometerPopHeaderViewAdapter_MembersInjector;
import com.zenvitec.buzzad.benefit.pop.PopConfig;
import com.zenvitec.buzzad.benefit.pop.PopContentActivity;
import com.zenvitec.buzzad.benefit.pop.PopContentActivity_MembersInjector;
import com.zenvitec.buzzad.benefit.pop.PopNotificationReceiver;
import com.zenvitec.buzzad.benefit.pop.PopNotificationReceiver_MembersInjector;
import com.zenvitec.buzzad.benefit.pop.application.ShowPopUseCase;
import com.zenvitec.buzzad.benefit.pop.bi.AttributeMapBuilderImpl;
import com.zenvitec.buzzad.benefit.pop.bi.AttributeMapBuilderImpl_Factory;
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker;
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker_Factory;
import com.zenvitec.buzzad.benefit.pop.data.repository.CustomPreviewMessageRepositoryImpl;
import com.zenvitec.buzzad.benefit.pop.data.repository.TutorialRepositoryImpl;
import com.zenvitec.buzzad.benefit.pop.data.source.local.CustomPreviewMessageConfigLocalDataSource;
import com.zenvitec.buzzad.benefit.pop.data.source.local.CustomPreviewMessageStateLocalDataSource;
import com.zenvitec.buzzad.benefit.pop.data.source.local.TutorialStateLocalDataSource;
import com.zenvitec.buzzad.benefit.pop.data.source.remote.CustomPreviewMessageConfigRemoteDataSource;
import com.zenvitec.buzzad.benefit.pop.data.source.remote.CustomPreviewMessageHttpClient;
import com.zenvitec.buzzad.benefit.pop.domain.CustomPreviewMessageUseCase;
import com.zenvitec.buzzad.benefit.pop.domain.TutorialUseCase;
import com.zenvitec.buzzad.benefit.pop.feedback.PopFeedbackHandler;
import com.zenvitec.buzzad.benefit.pop.optin.BuzzAdPopOptInManager;
import com.zenvitec.buzzad.benefit.pop.optin.OptInAndShowPopActivity;
import com.zenvitec.buzzad.benefit.pop.optin.OptInAndShowPopActivity_MembersInjector;
import com.zenvitec.buzzad.benefit.pop.pedometer.PedometerConfig;
import com.zenvitec.buzzad.benefit.pop.pedometer.PedometerFragment;
import com.zenvitec.buzzad.benefit.pop.pedometer.PedometerFragment_MembersInjector;
import com.zenvitec.buzzad.benefit.pop.pedometer.PedometerHistoryFragment;
import com.zenvitec.buzzad.benefit.pop.pedometer.PedometerHistoryFragment_MembersInjector;
import com.zenvitec.buzzad.benefit.pop.pedometer.PedometerHistoryViewModel;
import com.zenvitec.buzzad.benefit.pop.pedometer.PedometerHistoryViewModel_Factory;
import com.zenvitec.buzzad.benefit.pop.pedometer.PedometerRewardBottomSheet;
import com.zenvitec.buzzad.benefit.pop.pedometer.PedometerRewardBottomSheetViewModel;
import com.zenvitec.buzzad.benefit.pop.pedometer.PedometerRewardBottomSheetViewModel_Factory;
import com.zenvitec.buzzad.benefit.pop.pedometer.PedometerRewardBottomSheet_MembersInjector;
import com.zenvitec.buzzad.benefit.pop.pedometer.PedometerStateUseCase;
import com.zenvitec.buzzad.benefit.pop.pedometer.PedometerViewModel;
import com.zenvitec.buzzad.benefit.pop.pedometer.PedometerViewModel_Factory;
import com.zenvitec.buzzad.benefit.pop.pedometer.di.PedometerComponent;
import com.zenvitec.buzzad.benefit.pop.pedometer.di.PedometerModule_ProvidePedometerConfigFactory;
import com.zenvitec.buzzad.benefit.pop.pedometer.PedometerStateUseCase_Factory;
import com.zenvitec.buzzad.benefit.pop.permission.OverlayPermissionUseCase;
import com.zenvitec.buzzad.benefit.pop.policy.PopIntervalPolicy;
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;
import com.zenvitec.buzzad.benefit.pop.potto.PottoConfig;
import com.zenvitec.buzzad.benefit.pop.potto.PottoFragment;
import com.zenvitec.buzzad.benefit.pop.potto.PottoFragment_MembersInjector;
import com.zenvitec.buzzad.benefit.pop.potto.PottoStateUseCase;
import com.zenvitec.buzzad.benefit.pop.potto.PottoViewModel;
import com.zenvitec.buzzad.benefit.pop.potto.PottoViewModel_Factory;
import com.zenvitec.buzzad.benefit.pop.potto.di.PottoComponent;
import com.zenvitec.buzzad.benefit.pop.potto.di.PottoModule_ProvideLotteryRetrofitFactory;
import com.zenvitec.buzzad.benefit.pop.potto.di.PottoModule_ProvidePottoAdLoaderFactory;
import com.zenvitec.buzzad.benefit.pop.potto.di.PottoModule_ProvidePottoConfigFactory;
import com.zenvitec.buzzad.benefit.pop.potto.model.PottoMapper;
import com.zenvitec.buzzad.benefit.pop.potto.model.PottoMapper_Factory;
import com.zenvitec.buzzad.benefit.pop.potto.PottoStateUseCase_Factory;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedViewModelFactory;
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.FeedToolbarMenuFactory;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.inquiry.InquiryCheckAvailabilityUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.inquiry.InquiryGetNotificationCountUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.inquiry.SettingsCheckAvailabilityUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.inquiry.SettingsGetNotificationCountUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.roulette.RouletteCheckAvailabilityUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.roulette.RouletteGetNotificationCountUseCase;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase;
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyUiUseCase;

import com.zenvitec.dagger.base.ViewModelFactory;
import com.zenvitec.lottery.LotteryUseCase;
import com.zenvitec.lottery.di.LotteryModule;

import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;


import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Covers the raw Provider casts used to pass typed providers to factories and to the view model
 * maps.
 */
@SuppressWarnings("unchecked")
public final class DaggerPopComponent implements PopComponent {

  /**
   * Module instance passed to every PopModule provider call; PopComponentFactory supplies a new
   * one for each component it creates.
   */
  private final PopModule popModule;

  /**
   * Kept as a plain value for the direct helpers and, through initialize, as popUnitIdProvider for
   * the two subcomponents.
   */
  private final String popUnitId;

  /**
   * Used with context by the PopModule data store calls and injected into BuzzAdPop.
   */
  private final String appId;

  /**
   * Returned unchanged by popConfig() and injected into BuzzAdPop, PopContentActivity, both header
   * adapters and the pedometer fragments.
   */
  private final PopConfig popConfig;

  private final FeedHandler feedHandler;

  private final Context context;

  private final Retrofit retrofit;

  private final FeedViewModelFactory feedViewModelFactory;

  /**
   * Holds the SdkFeedGame argument; it feeds the two roulette toolbar use cases and is also
   * injected straight into PopContentActivity.
   */
  private final SdkFeedGame buzzRoulette;

  private final PrivacyPolicyGrantUseCase privacyPolicyGrantUseCase;

  private final PrivacyPolicyUiUseCase privacyPolicyUiUseCase;

  /**
   * Provider fields are not final because initialize assigns them after the constructor's field
   * assignments; the inner subcomponents read them when they are built.
   */
  private Provider<String> popUnitIdProvider;

  private Provider<BuzzAdBenefitBaseConfig> configProvider;

  private Provider<Context> contextProvider;

  private Provider<String> appIdProvider;

  /**
   * Reaches the same PopModule data store method as dataStore(), but through its factory, reading
   * context and appId from their providers at get time.
   */
  private Provider<DataStore> dataStoreProvider;

  private Provider<PottoStateUseCase> pottoStateUseCaseProvider;

  /**
   * Same recipe as the popEventTracker() helper, wrapped as a provider so pedometer view model
   * factories can take it.
   */
  private Provider<PopEventTracker> popEventTrackerProvider;

  private Provider<PedometerStateUseCase> pedometerStateUseCaseProvider;

  /**
   * Stores the values the direct helpers need, then calls initialize; the Provider fields stay
   * null until that call returns, which is why the subcomponents depend on this order.
   */
  private DaggerPopComponent(
      PopModule popModuleParam,
      Context contextParam,
      String popUnitIdParam,
      String appIdParam,
      AuthManager authManagerParam,
      IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCaseParam,
      PopConfig popConfigParam,
      BuzzAdBenefitBaseConfig baseConfigParam,
      PrivacyPolicyGrantUseCase privacyPolicyGrantUseCaseParam,
      PrivacyPolicyUiUseCase privacyPolicyUiUseCaseParam,
      FeedConfig feedConfigParam,
      FeedHandler feedHandlerParam,
      Retrofit retrofitParam,
      SdkFeedGame sdkFeedGameParam,
      FeedViewModelFactory feedViewModelFactoryParam) {

    this.appId = appIdParam;
    this.popConfig = popConfigParam;
    this.feedHandler = feedHandlerParam;
    this.context = contextParam;
    this.popModule = popModuleParam;
    this.popUnitId = popUnitIdParam;
    this.retrofit = retrofitParam;
    this.buzzRoulette = sdkFeedGameParam;
    this.feedViewModelFactory = feedViewModelFactoryParam;
    this.privacyPolicyGrantUseCase = privacyPolicyGrantUseCaseParam;
    this.privacyPolicyUiUseCase = privacyPolicyUiUseCaseParam;

    // Runs after the field assignments; initialize builds the provider chains from these
    // parameters directly rather than from the fields.
    initialize(popModuleParam,
        contextParam,
        popUnitIdParam,
        appIdParam,
        authManagerParam,
        popConfigParam,
        baseConfigParam,
        feedConfigParam,
        feedHandlerParam,
        retrofitParam,
        sdkFeedGameParam);
  }

  /**
   * Entry point: callers get a factory here and pass every construction value to its create
   * method.
   */
  public static PopComponent.Factory factory() {
    return new PopComponentFactory();
  }

  /**
   * Each call asks PopModule again with the stored context and appId; whether the same store
   * object comes back is up to the module.
   */
  private DataStore dataStore() {
    return PopModule_ProvideDataStoreFactory.provideDataStore(popModule, context, appId);
  }

  /**
   * Each call asks PopModule for an HTTP client built over the stored Retrofit instance.
   */
  private CustomPreviewMessageHttpClient customPreviewMessageHttpClient() {
    return PopModule_ProvideCustomPreviewMessageHttpClientFactory.provideCustomPreviewMessageHttpClient(popModule, retrofit);
  }

  private CustomPreviewMessageConfigRemoteDataSource customPreviewMessageConfigRemoteDataSource() {
    return new CustomPreviewMessageConfigRemoteDataSource(customPreviewMessageHttpClient());
  }

  /**
   * This and the config local source each call dataStore() themselves, so one repository causes
   * two separate data store provider calls.
   */
  private CustomPreviewMessageStateLocalDataSource customPreviewMessageStateLocalDataSource() {
    return new CustomPreviewMessageStateLocalDataSource(dataStore());
  }

  private CustomPreviewMessageConfigLocalDataSource customPreviewMessageConfigLocalDataSource() {
    return new CustomPreviewMessageConfigLocalDataSource(dataStore());
  }

  /**
   * Combines the remote config source, the two local sources and the pop remote config from
   * PopModule; every call builds a new repository with a new set of sources.
   */
  private CustomPreviewMessageRepositoryImpl customPreviewMessageRepositoryImpl() {
    return new CustomPreviewMessageRepositoryImpl(customPreviewMessageConfigRemoteDataSource(), customPreviewMessageStateLocalDataSource(), customPreviewMessageConfigLocalDataSource(), PopModule_ProvidePopRemoteConfigFactory.providePopRemoteConfig(popModule));
  }

  /**
   * Binds the freshly built repository to this component's popUnitId.
   */
  private CustomPreviewMessageUseCase customPreviewMessageUseCase() {
    return new CustomPreviewMessageUseCase(popUnitId, customPreviewMessageRepositoryImpl());
  }

  private TutorialStateLocalDataSource tutorialStateLocalDataSource() {
    return new TutorialStateLocalDataSource(dataStore());
  }

  /**
   * Pairs the tutorial state source, backed by dataStore(), with the pop remote config from
   * PopModule; a new repository is built per call.
   */
  private TutorialRepositoryImpl tutorialRepositoryImpl() {
    return new TutorialRepositoryImpl(tutorialStateLocalDataSource(), PopModule_ProvidePopRemoteConfigFactory.providePopRemoteConfig(popModule));
  }

  private TutorialUseCase tutorialUseCase() {
    return new TutorialUseCase(tutorialRepositoryImpl());
  }

  /**
   * Each call builds a new opt-in manager over a data store fetched from PopModule.
   */
  private BuzzAdPopOptInManager buzzAdPopOptInManager() {
    return new BuzzAdPopOptInManager(dataStore());
  }

  /**
   * Builds the tracker directly with a new AttributeMapBuilderImpl, the same recipe
   * popEventTrackerProvider uses for the pedometer view models.
   */
  private PopEventTracker popEventTracker() {
    return new PopEventTracker(popUnitId, new AttributeMapBuilderImpl());
  }

  /**
   * Direct counterpart of pedometerStateUseCaseProvider, used for PopContentActivity injection.
   */
  private PedometerStateUseCase pedometerStateUseCase() {
    return new PedometerStateUseCase(dataStore());
  }

  private PottoStateUseCase pottoStateUseCase() {
    return new PottoStateUseCase(dataStore());
  }

  /**
   * The permission use case gets its own new tracker from popEventTracker(), separate from any
   * tracker injected alongside it.
   */
  private OverlayPermissionUseCase overlayPermissionUseCase() {
    return new OverlayPermissionUseCase(popEventTracker());
  }

  private RouletteCheckAvailabilityUseCase rouletteCheckAvailabilityUseCase() {
    return new RouletteCheckAvailabilityUseCase(buzzRoulette);
  }

  private RouletteGetNotificationCountUseCase rouletteGetNotificationCountUseCase() {
    return new RouletteGetNotificationCountUseCase(buzzRoulette);
  }

  /**
   * Assembles the toolbar menu use cases: the two roulette ones share the stored SdkFeedGame,
   * while the settings and inquiry ones take no arguments.
   */
  private FeedToolbarMenuFactory feedToolbarMenuFactory() {
    return new FeedToolbarMenuFactory(rouletteCheckAvailabilityUseCase(), rouletteGetNotificationCountUseCase(), new SettingsCheckAvailabilityUseCase(), new SettingsGetNotificationCountUseCase(), new InquiryCheckAvailabilityUseCase(), new InquiryGetNotificationCountUseCase());
  }

  /**
   * Combines the data store, the pop remote config and the caller's PopConfig; showPopUseCase() is
   * the only caller in this component.
   */
  private PopIntervalPolicy popIntervalPolicy() {
    return new PopIntervalPolicy(dataStore(), PopModule_ProvidePopRemoteConfigFactory.providePopRemoteConfig(popModule), popConfig);
  }

  /**
   * Used only by PottoFragment injection in the inner Potto component.
   */
  private PopFeedbackHandler popFeedbackHandler() {
    return PopModule_ProvidePopFeedbackHandlerFactory.providePopFeedbackHandler(popModule, popConfig);
  }

  /**
   * Wraps plain arguments in InstanceFactory so they can feed factory-style providers, then builds
   * each dependent provider after its inputs; dataStoreProvider has to exist before the Potto and
   * pedometer state use case providers that take it.
   */
  private void initialize(
      final PopModule popModuleParam,
      final Context contextParam,
      final String popUnitIdParam,
      final String appIdParam,
      final AuthManager authManagerParam,
      final PopConfig popConfigParam,
      final BuzzAdBenefitBaseConfig baseConfigParam,
      final FeedConfig feedConfigParam,
      final FeedHandler feedHandlerParam,
      final Retrofit retrofitParam,
      final SdkFeedGame sdkFeedGameParam
  ) {
    this.popUnitIdProvider = InstanceFactory.create(popUnitIdParam);
    this.configProvider = InstanceFactory.create(baseConfigParam);
    this.contextProvider = InstanceFactory.create(contextParam);
    this.appIdProvider = InstanceFactory.create(appIdParam);
    this.dataStoreProvider = PopModule_ProvideDataStoreFactory.create(popModuleParam, contextProvider, appIdProvider);
    this.pottoStateUseCaseProvider = PottoStateUseCase_Factory.create(dataStoreProvider);
    // AttributeMapBuilderImpl_Factory is cast to a raw Provider to fit the tracker factory's
    // parameter; none of these providers is wrapped for caching, so each get() goes back to its
    // factory.
    this.popEventTrackerProvider = PopEventTracker_Factory.create(popUnitIdProvider, (Provider) AttributeMapBuilderImpl_Factory.create());
    this.pedometerStateUseCaseProvider = PedometerStateUseCase_Factory.create(dataStoreProvider);
  }

  /**
   * Sets each injected field of BuzzAdPop; every helper here builds or fetches its value again, so
   * injecting the same instance twice replaces its use cases and tracker with new objects.
   */
  private BuzzAdPop injectBuzzAdPop(BuzzAdPop instance) {
    BuzzAdPop_MembersInjector.injectAppId(instance, appId);
    BuzzAdPop_MembersInjector.injectPopConfig(instance, popConfig);
    BuzzAdPop_MembersInjector.injectFeedHandler(instance, feedHandler);
    BuzzAdPop_MembersInjector.injectDataStore(instance, dataStore());
    BuzzAdPop_MembersInjector.injectCustomPreviewMessageUseCase(instance, customPreviewMessageUseCase());
    BuzzAdPop_MembersInjector.injectTutorialUseCase(instance, tutorialUseCase());
    BuzzAdPop_MembersInjector.injectBuzzAdPopOptInManager(instance, buzzAdPopOptInManager());
    BuzzAdPop_MembersInjector.injectPopEventTracker(instance, popEventTracker());
    return instance;
  }

  /**
   * Mixes stored values (popConfig, popUnitId, feedViewModelFactory, buzzRoulette) with freshly
   * built ones; the overlay permission use case carries its own tracker, not the one injected just
   * before it.
   */
  private PopContentActivity injectPopContentActivity(PopContentActivity instance) {
    PopContentActivity_MembersInjector.injectPopConfig(instance, popConfig);
    PopContentActivity_MembersInjector.injectPedometerStateUseCase(instance, pedometerStateUseCase());
    PopContentActivity_MembersInjector.injectPottoStateUseCase(instance, pottoStateUseCase());
    PopContentActivity_MembersInjector.injectPopEventTracker(instance, popEventTracker());
    PopContentActivity_MembersInjector.injectPopUnitId(instance, popUnitId);
    PopContentActivity_MembersInjector.injectFeedViewModelFactory(instance, feedViewModelFactory);
    PopContentActivity_MembersInjector.injectOverlayPermissionUseCase(instance, overlayPermissionUseCase());
    PopContentActivity_MembersInjector.injectBuzzRoulette(instance, buzzRoulette);
    PopContentActivity_MembersInjector.injectToolbarMenuFactory(instance, feedToolbarMenuFactory());
    return instance;
  }

  /**
   * Receives an entirely new BuzzAdPop from buzzAdPop(), not an instance injected elsewhere.
   */
  private OptInAndShowPopActivity injectOptInAndShowPopActivity(OptInAndShowPopActivity instance) {
    OptInAndShowPopActivity_MembersInjector.injectBuzzAdPop(instance, buzzAdPop());
    return instance;
  }

  /**
   * The receiver only needs a tracker, built fresh on each injection.
   */
  private PopNotificationReceiver injectPopNotificationReceiver(PopNotificationReceiver instance) {
    PopNotificationReceiver_MembersInjector.injectPopEventTracker(instance, popEventTracker());
    return instance;
  }

  /**
   * The header adapter gets the pop remote config straight from PopModule rather than through a
   * repository.
   */
  private DefaultPopHeaderViewAdapter injectDefaultPopHeaderViewAdapter(DefaultPopHeaderViewAdapter instance) {
    DefaultPopHeaderViewAdapter_MembersInjector.injectPopConfig(instance, popConfig);
    DefaultPopHeaderViewAdapter_MembersInjector.injectPopRemoteConfig(instance, PopModule_ProvidePopRemoteConfigFactory.providePopRemoteConfig(popModule));
    return instance;
  }

  private PedometerPopHeaderViewAdapter injectPedometerPopHeaderViewAdapter(
      PedometerPopHeaderViewAdapter instance) {
    PedometerPopHeaderViewAdapter_MembersInjector.injectPopConfig(instance, popConfig);
    return instance;
  }

  /**
   * The public inject methods return nothing; each delegates to a private injector that sets
   * fields on the given instance in place.
   */
  @Override
  public void inject(BuzzAdPop popInstance) {
    injectBuzzAdPop(popInstance);
  }

  @Override
  public void inject(PopContentActivity popContentActivity) {
    injectPopContentActivity(popContentActivity);
  }

  @Override
  public void inject(OptInAndShowPopActivity optInAndShowPopActivity) {
    injectOptInAndShowPopActivity(optInAndShowPopActivity);
  }

  @Override
  public void inject(PopNotificationReceiver popNotificationReceiver) {
    injectPopNotificationReceiver(popNotificationReceiver);
  }

  @Override
  public void inject(DefaultPopHeaderViewAdapter defaultPopHeaderViewAdapter) {
    injectDefaultPopHeaderViewAdapter(defaultPopHeaderViewAdapter);
  }

  @Override
  public void inject(PedometerPopHeaderViewAdapter pedometerPopHeaderViewAdapter) {
    injectPedometerPopHeaderViewAdapter(pedometerPopHeaderViewAdapter);
  }

  /**
   * Builds BuzzAdPop from constructor arguments, then runs field injection over it; because
   * injection calls the helpers again, the injected store, use cases, opt-in manager and tracker
   * are separate objects from those passed to the constructor. showPopUseCase() is reached only
   * through the constructor path.
   */
  @Override
  public BuzzAdPop buzzAdPop() {
    return injectBuzzAdPop(BuzzAdPop_Factory.newInstance(context, appId, popConfig, dataStore(), feedHandler, customPreviewMessageUseCase(), tutorialUseCase(), showPopUseCase(), buzzAdPopOptInManager(), popEventTracker()));
  }

  /**
   * Each call returns a new factory, and each create on it builds a new PottoComponentImpl with
   * its own provider chains.
   */
  @Override
  public PottoComponent.Factory pottoComponent() {
    return new PottoComponentFactory();
  }

  @Override
  public PedometerComponent.Factory pedometerComponent() {
    return new PedometerComponentFactory();
  }

  /**
   * Every call builds a new ShowPopUseCase, together with new preview-message and interval-policy
   * objects, over the stored context, feed handler and privacy grant use case.
   */
  @Override
  public ShowPopUseCase showPopUseCase() {
    return new ShowPopUseCase(context, popUnitId, feedHandler, dataStore(), popConfig, customPreviewMessageUseCase(), popIntervalPolicy(), privacyPolicyGrantUseCase);
  }

  /**
   * Each call wraps the two stored privacy use cases in a new manager.
   */
  @Override
  public PrivacyPolicyManager privacyPolicyManager() {
    return new PrivacyPolicyManager(privacyPolicyGrantUseCase, privacyPolicyUiUseCase);
  }

  @Override
  public PopConfig popConfig() {
    return this.popConfig;
  }

  /**
   * Delegates to the helper BuzzAdPop also uses, so each call yields a new manager over
   * dataStore().
   */
  @Override
  public BuzzAdPopOptInManager popOptInManager() {
    return buzzAdPopOptInManager();
  }

  /**
   * Static nested class, so it can be created by factory() without an outer instance; it is the
   * only caller of the private constructor.
   */
  private static final class PopComponentFactory implements PopComponent.Factory {
    @Override
    public PopComponent create(
        Context context,
        String popUnitId,
        String appId,
        AuthManager authManager,
        IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCase,
        PopConfig popConfig,
        BuzzAdBenefitBaseConfig baseConfig,
        PrivacyPolicyGrantUseCase privacyPolicyGrantUseCase,
        PrivacyPolicyUiUseCase privacyPolicyUiUseCase,
        FeedConfig feedConfig,
        FeedHandler feedHandler,
        Retrofit retrofit,
        SdkFeedGame buzzRoulette,
        FeedViewModelFactory feedViewModelFactory) {
      // Every argument is null-checked before construction, including AuthManager, the families
      // policy use case and FeedConfig, so a null fails here instead of inside a later provider
      // call.
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(popUnitId);
      Preconditions.checkNotNull(appId);
      Preconditions.checkNotNull(authManager);
      Preconditions.checkNotNull(popConfig);
      Preconditions.checkNotNull(baseConfig);
      Preconditions.checkNotNull(isRestrictedByFamiliesPolicyUseCase);
      Preconditions.checkNotNull(privacyPolicyGrantUseCase);
      Preconditions.checkNotNull(privacyPolicyUiUseCase);
      Preconditions.checkNotNull(feedConfig);
      Preconditions.checkNotNull(feedHandler);
      Preconditions.checkNotNull(retrofit);
      Preconditions.checkNotNull(buzzRoulette);
      Preconditions.checkNotNull(feedViewModelFactory);
      // Each component gets its own PopModule instance.
      return new DaggerPopComponent(new PopModule(), context, popUnitId, appId, authManager, isRestrictedByFamiliesPolicyUseCase, popConfig, baseConfig, privacyPolicyGrantUseCase, privacyPolicyUiUseCase, feedConfig, feedHandler, retrofit, buzzRoulette, feedViewModelFactory);
    }
  }
  /**
   * Inner (non-static) class, so the Potto component it creates is tied to this outer component
   * and its providers.
   */
  private final class PottoComponentFactory implements PottoComponent.Factory {
    @Override
    public PottoComponent create() {
      return new PottoComponentImpl();
    }
  }

  /**
   * Its providers reuse the outer popUnitIdProvider, configProvider, contextProvider and
   * pottoStateUseCaseProvider, and its fragment injector calls the outer popFeedbackHandler() and
   * popEventTracker() helpers.
   */
  private final class PottoComponentImpl implements PottoComponent {

    private Provider<Retrofit> retrofitProvider;

    private Provider<LotteryUseCase> lotteryUseCaseProvider;

    private Provider<PottoConfig> pottoConfigProvider;

    private Provider<PottoMapper> pottoMapperProvider;

    private Provider<NativeAdLoader> nativeAdLoaderProvider;

    private Provider<PottoViewModel> pottoViewModelProvider;

    private PottoComponentImpl() {

      initialize();
    }

    /**
     * Maps only PottoViewModel, so a ViewModelFactory built on it can supply just that type; the
     * raw cast lets the typed provider sit in a Provider<ViewModel> slot.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return Collections.singletonMap(PottoViewModel.class, (Provider) pottoViewModelProvider);
    }

    /**
     * A new map and factory are built on each injection, both backed by the same
     * pottoViewModelProvider.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }

    /**
     * Each provider is created after its inputs. pottoConfigProvider feeds the ad loader and the
     * view model. The lottery's Retrofit feeds its use case (the library's
     * module). The view model provider comes last because it takes six of these, plus the outer
     * pottoStateUseCaseProvider and popUnitIdProvider.
     */
    private void initialize() {

      this.pottoConfigProvider = PottoModule_ProvidePottoConfigFactory.create(popUnitIdProvider, configProvider);
      this.retrofitProvider = PottoModule_ProvideLotteryRetrofitFactory.create(contextProvider);
      // Written as a lambda over LotteryModule.INSTANCE; each get() fetches a Retrofit from
      // retrofitProvider and asks the module for a use case, with nothing cached.
      this.lotteryUseCaseProvider = () -> LotteryModule.INSTANCE.provideLotteryUseCase(retrofitProvider.get());
      this.pottoMapperProvider = PottoMapper_Factory.create(contextProvider);
      this.nativeAdLoaderProvider = PottoModule_ProvidePottoAdLoaderFactory.create(pottoConfigProvider);
      this.pottoViewModelProvider = PottoViewModel_Factory.create(pottoConfigProvider, lotteryUseCaseProvider, pottoStateUseCaseProvider, pottoMapperProvider, nativeAdLoaderProvider, popUnitIdProvider);
    }

    /**
     * Only the view model factory comes from this subcomponent; the feedback handler and tracker
     * come from outer helpers called afresh.
     */
    private PottoFragment injectPottoFragment(PottoFragment instance) {
      PottoFragment_MembersInjector.injectPopFeedbackHandler(instance, popFeedbackHandler());
      PottoFragment_MembersInjector.injectPopEventTracker(instance, popEventTracker());
      PottoFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    @Override
    public void inject(PottoFragment instance) {
      injectPottoFragment(instance);
    }
  }

  private final class PedometerComponentFactory implements PedometerComponent.Factory {
    @Override
    public PedometerComponent create() {
      return new PedometerComponentImpl();
    }
  }

  /**
   * Inner class reusing the outer popUnitIdProvider, popEventTrackerProvider and
   * pedometerStateUseCaseProvider for its view model providers.
   */
  private final class PedometerComponentImpl implements PedometerComponent {

    private Provider<PedometerConfig> pedometerConfigProvider;

    private Provider<PedometerViewModel> pedometerViewModelProvider;

    private Provider<PedometerHistoryViewModel> pedometerHistoryViewModelProvider;

    private Provider<PedometerRewardBottomSheetViewModel> pedometerRewardBottomSheetViewModelProvider;

    private PedometerComponentImpl() {

      initialize();
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      // Sized for the three view model classes; the class keys are what the shared
      // ViewModelFactory receives for lookup, and one map serves all three pedometer screens.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(3).put(PedometerViewModel.class, (Provider) pedometerViewModelProvider).put(PedometerHistoryViewModel.class, (Provider) pedometerHistoryViewModelProvider).put(PedometerRewardBottomSheetViewModel.class, (Provider) pedometerRewardBottomSheetViewModelProvider).build();
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }

    private void initialize() {
      // Created first because all three view model providers take it.
      this.pedometerConfigProvider = PedometerModule_ProvidePedometerConfigFactory.create(popUnitIdProvider);
      // The main and history view model providers take the same four inputs, shared from this
      // subcomponent and the outer one.
      this.pedometerViewModelProvider = PedometerViewModel_Factory.create(pedometerConfigProvider, popEventTrackerProvider, popUnitIdProvider, pedometerStateUseCaseProvider);
      this.pedometerHistoryViewModelProvider = PedometerHistoryViewModel_Factory.create(pedometerConfigProvider, popEventTrackerProvider, popUnitIdProvider, pedometerStateUseCaseProvider);
      // The reward bottom sheet view model depends only on the pedometer config.
      this.pedometerRewardBottomSheetViewModelProvider = PedometerRewardBottomSheetViewModel_Factory.create(pedometerConfigProvider);
    }

    /**
     * The fragment's PedometerConfig comes from pedometerConfig(), a separate call from the one
     * its view models make through pedometerConfigProvider.
     */
    private PedometerFragment injectPedometerFragment(PedometerFragment instance) {
      PedometerFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      PedometerFragment_MembersInjector.injectPedometerConfig(instance, pedometerConfig());
      PedometerFragment_MembersInjector.injectPopConfig(instance, popConfig);
      return instance;
    }

    private PedometerHistoryFragment injectPedometerHistoryFragment(
        PedometerHistoryFragment instance) {
      PedometerHistoryFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      PedometerHistoryFragment_MembersInjector.injectPedometerConfig(instance, pedometerConfig());
      PedometerHistoryFragment_MembersInjector.injectPopConfig(instance, popConfig);
      return instance;
    }

    /**
     * Unlike the two fragments, the bottom sheet is given no PopConfig.
     */
    private PedometerRewardBottomSheet injectPedometerRewardBottomSheet(
        PedometerRewardBottomSheet instance) {
      PedometerRewardBottomSheet_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      PedometerRewardBottomSheet_MembersInjector.injectPedometerConfig(instance, pedometerConfig());
      return instance;
    }

    @Override
    public void inject(PedometerFragment instance) {
      injectPedometerFragment(instance);
    }

    @Override
    public void inject(PedometerHistoryFragment instance) {
      injectPedometerHistoryFragment(instance);
    }

    @Override
    public void inject(PedometerRewardBottomSheet instance) {
      injectPedometerRewardBottomSheet(instance);
    }

    /**
     * Calls the module's static method with the outer popUnitId field on every call, rather than
     * reading popUnitIdProvider.
     */
    @Override
    public PedometerConfig pedometerConfig() {
      return PedometerModule_ProvidePedometerConfigFactory.providePedometerConfig(popUnitId);
    }
  }
}
