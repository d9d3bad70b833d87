package com.zenvitec.buzzad.benefit.pop.di;

import android.content.Context;


import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig;
import com.zenvitec.buzzad.benefit.core.auth.AuthManager;
import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.pop.BuzzAdPop;
import com.zenvitec.buzzad.benefit.pop.BuzzAdPop_Factory;
import com.zenvitec.buzzad.benefit.pop.BuzzAdPop_MembersInjector;
import com.zenvitec.buzzad.benefit.pop.DefaultPopHeaderViewAdapter;
import com.zenvitec.buzzad.benefit.pop.DefaultPopHeaderViewAdapter_MembersInjector;
import com.zenvitec.buzzad.benefit.pop.PopConfig;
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
import com.zenvitec.buzzad.benefit.pop.pedometer.PedometerStateUseCase;
import com.zenvitec.buzzad.benefit.pop.pedometer.PedometerStateUseCase_Factory;
import com.zenvitec.buzzad.benefit.pop.permission.OverlayPermissionUseCase;
import com.zenvitec.buzzad.benefit.pop.policy.PopIntervalPolicy;
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;
import com.zenvitec.buzzad.benefit.pop.potto.PottoStateUseCase;
import com.zenvitec.buzzad.benefit.pop.potto.PottoStateUseCase_Factory;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler;
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase;
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyUiUseCase;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;


import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Wires the pop feature. Only the objects handed to the factory are kept in fields and shared.
 * Every other dependency is built again each time an accessor runs, because no accessor here
 * caches its result. For example, two calls to dataStore() make two separate provideDataStore
 * calls. The class-wide unchecked suppression covers the raw Provider casts in the ViewModel maps.
 */
@SuppressWarnings("unchecked")
public final class DaggerPopComponent implements PopComponent {

  private final PopModule popModule;

  private final String popUnitId;

  private final String appId;

  private final PopConfig popConfig;

  private final FeedHandler feedHandler;

  private final Context context;

  private final Retrofit retrofit;

  private final SdkFeedGame buzzRoulette;

  private final PrivacyPolicyGrantUseCase privacyPolicyGrantUseCase;

  private final PrivacyPolicyUiUseCase privacyPolicyUiUseCase;

  /**
   * These Provider fields are read only by the Potto and Pedometer subcomponents, which assemble
   * their graphs from providers. The outer injectors use the accessor methods instead.
   */
  private Provider<String> popUnitIdProvider;

  private Provider<BuzzAdBenefitBaseConfig> configProvider;

  private Provider<Context> contextProvider;

  private Provider<String> appIdProvider;

  private Provider<DataStore> dataStoreProvider;

  private Provider<PottoStateUseCase> pottoStateUseCaseProvider;

  private Provider<PopEventTracker> popEventTrackerProvider;

  private Provider<PedometerStateUseCase> pedometerStateUseCaseProvider;

  /**
   * Private, so PopComponentFactory is the only way in, and every argument has already been
   * null-checked there. authManager and feedConfig are passed to initialize, but no binding in
   * this class stores or reads them.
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
      SdkFeedGame sdkFeedGameParam) {

    this.appId = appIdParam;
    this.popConfig = popConfigParam;
    this.feedHandler = feedHandlerParam;
    this.context = contextParam;
    this.popModule = popModuleParam;
    this.popUnitId = popUnitIdParam;
    this.retrofit = retrofitParam;
    this.buzzRoulette = sdkFeedGameParam;
    this.privacyPolicyGrantUseCase = privacyPolicyGrantUseCaseParam;
    this.privacyPolicyUiUseCase = privacyPolicyUiUseCaseParam;

    // Runs after the fields are assigned, although it works only from the parameters.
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
   * Entry point. Each create call on the returned factory yields an independent component with its
   * own PopModule.
   */
  public static PopComponent.Factory factory() {
    return new PopComponentFactory();
  }

  /**
   * Calls the module on every use. Callers that each ask for a DataStore do not share one object
   * through this method.
   */
  private DataStore dataStore() {
    return PopModule_ProvideDataStoreFactory.provideDataStore(popModule, context, appId);
  }

  private CustomPreviewMessageHttpClient customPreviewMessageHttpClient() {
    // Uses the Retrofit passed to the factory. The lottery API in PottoComponentImpl builds its
    // own Retrofit from context instead.
    return PopModule_ProvideCustomPreviewMessageHttpClientFactory.provideCustomPreviewMessageHttpClient(popModule, retrofit);
  }

  private CustomPreviewMessageConfigRemoteDataSource customPreviewMessageConfigRemoteDataSource() {
    return new CustomPreviewMessageConfigRemoteDataSource(customPreviewMessageHttpClient());
  }

  private CustomPreviewMessageStateLocalDataSource customPreviewMessageStateLocalDataSource() {
    return new CustomPreviewMessageStateLocalDataSource(dataStore());
  }

  private CustomPreviewMessageConfigLocalDataSource customPreviewMessageConfigLocalDataSource() {
    return new CustomPreviewMessageConfigLocalDataSource(dataStore());
  }

  private CustomPreviewMessageRepositoryImpl customPreviewMessageRepositoryImpl() {
    // The remote config comes from a fresh module call here. PopIntervalPolicy,
    // TutorialRepositoryImpl and the header adapter make their own separate calls.
    return new CustomPreviewMessageRepositoryImpl(customPreviewMessageConfigRemoteDataSource(), customPreviewMessageStateLocalDataSource(), customPreviewMessageConfigLocalDataSource(), PopModule_ProvidePopRemoteConfigFactory.providePopRemoteConfig(popModule));
  }

  private CustomPreviewMessageUseCase customPreviewMessageUseCase() {
    return new CustomPreviewMessageUseCase(popUnitId, customPreviewMessageRepositoryImpl());
  }

  private TutorialStateLocalDataSource tutorialStateLocalDataSource() {
    return new TutorialStateLocalDataSource(dataStore());
  }

  private TutorialRepositoryImpl tutorialRepositoryImpl() {
    return new TutorialRepositoryImpl(tutorialStateLocalDataSource(), PopModule_ProvidePopRemoteConfigFactory.providePopRemoteConfig(popModule));
  }

  private TutorialUseCase tutorialUseCase() {
    return new TutorialUseCase(tutorialRepositoryImpl());
  }

  private BuzzAdPopOptInManager buzzAdPopOptInManager() {
    return new BuzzAdPopOptInManager(dataStore());
  }

  private PopEventTracker popEventTracker() {
    // Each tracker gets its own AttributeMapBuilderImpl. Nothing is shared between trackers made
    // by separate calls.
    return new PopEventTracker(popUnitId, new AttributeMapBuilderImpl());
  }

  private PedometerStateUseCase pedometerStateUseCase() {
    return new PedometerStateUseCase(dataStore());
  }

  private PottoStateUseCase pottoStateUseCase() {
    return new PottoStateUseCase(dataStore());
  }

  private OverlayPermissionUseCase overlayPermissionUseCase() {
    return new OverlayPermissionUseCase(popEventTracker());
  }

  private PopIntervalPolicy popIntervalPolicy() {
    return new PopIntervalPolicy(dataStore(), PopModule_ProvidePopRemoteConfigFactory.providePopRemoteConfig(popModule), popConfig);
  }

  private PopFeedbackHandler popFeedbackHandler() {
    return PopModule_ProvidePopFeedbackHandlerFactory.providePopFeedbackHandler(popModule, popConfig);
  }

  /**
   * Order matters. Each provider must exist before anything that wraps it, because create()
   * captures the reference it is given at that moment. dataStoreProvider needs contextProvider and
   * appIdProvider. Both state use case providers need dataStoreProvider. Moving a line above its
   * inputs would hand a null field to create().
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
    this.popEventTrackerProvider = PopEventTracker_Factory.create(popUnitIdProvider, (Provider) AttributeMapBuilderImpl_Factory.create());
    this.pedometerStateUseCaseProvider = PedometerStateUseCase_Factory.create(dataStoreProvider);
  }

  /**
   * Field injection. When reached from buzzAdPop(), it overwrites the fields with a second set of
   * objects. These are distinct from the DataStore, use cases, opt-in manager and tracker just
   * passed to the constructor, since each accessor builds anew.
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
   * Builds a complete new BuzzAdPop through buzzAdPop(). It is not any instance previously passed
   * to inject(BuzzAdPop).
   */
  private OptInAndShowPopActivity injectOptInAndShowPopActivity(OptInAndShowPopActivity instance) {
    OptInAndShowPopActivity_MembersInjector.injectBuzzAdPop(instance, buzzAdPop());
    return instance;
  }

  private PopNotificationReceiver injectPopNotificationReceiver(PopNotificationReceiver instance) {
    PopNotificationReceiver_MembersInjector.injectPopEventTracker(instance, popEventTracker());
    return instance;
  }

  private DefaultPopHeaderViewAdapter injectDefaultPopHeaderViewAdapter(DefaultPopHeaderViewAdapter instance) {
    DefaultPopHeaderViewAdapter_MembersInjector.injectPopConfig(instance, popConfig);
    // Fresh remote config per adapter, taken straight from the module.
    DefaultPopHeaderViewAdapter_MembersInjector.injectPopRemoteConfig(instance, PopModule_ProvidePopRemoteConfigFactory.providePopRemoteConfig(popModule));
    return instance;
  }

  /**
   * Fills the fields of an existing instance only. Constructor-only dependencies, such as the
   * ShowPopUseCase taken by BuzzAdPop_Factory, are left untouched.
   */
  @Override
  public void inject(BuzzAdPop popInstance) {
    injectBuzzAdPop(popInstance);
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
  public BuzzAdPop buzzAdPop() {
    // Constructor injection followed by member injection. showPopUseCase() here builds its own
    // DataStore and CustomPreviewMessageUseCase. So the BuzzAdPop and its ShowPopUseCase do not
    // share those objects through this method.
    return injectBuzzAdPop(BuzzAdPop_Factory.newInstance(context, appId, popConfig, dataStore(), feedHandler, customPreviewMessageUseCase(), tutorialUseCase(), showPopUseCase(), buzzAdPopOptInManager(), popEventTracker()));
  }

  @Override
  public ShowPopUseCase showPopUseCase() {
    // Every call returns a new use case with its own DataStore, preview message use case and
    // interval policy. Only context, popUnitId, feedHandler, popConfig and privacyPolicyUseCase
    // are the shared instances.
    return new ShowPopUseCase(context, popUnitId, feedHandler, dataStore(), popConfig, customPreviewMessageUseCase(), popIntervalPolicy(), privacyPolicyGrantUseCase);
  }

  @Override
  public PrivacyPolicyManager privacyPolicyManager() {
    return new PrivacyPolicyManager(privacyPolicyGrantUseCase, privacyPolicyUiUseCase);
  }

  @Override
  public PopConfig popConfig() {
    // Returns the same instance on every call, unlike most accessors here.
    return this.popConfig;
  }

  @Override
  public BuzzAdPopOptInManager popOptInManager() {
    return buzzAdPopOptInManager();
  }

  /**
   * Static because it runs before any component exists.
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
        SdkFeedGame buzzRoulette) {
      // Every argument is checked, even the two no binding uses, so a missing dependency fails at
      // creation rather than later at first use.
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
      // A new PopModule per component, so components never share module state.
      return new DaggerPopComponent(new PopModule(), context, popUnitId, appId, authManager, isRestrictedByFamiliesPolicyUseCase, popConfig, baseConfig, privacyPolicyGrantUseCase, privacyPolicyUiUseCase, feedConfig, feedHandler, retrofit, buzzRoulette);
    }
  }
}
