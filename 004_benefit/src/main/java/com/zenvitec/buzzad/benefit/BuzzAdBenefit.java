/*
 * Holds the process-wide singleton that sets up the benefit SDK and serves as its static entry
 * point. init builds the final config, adding or completing a pop unit config from the feed
 * config, and switches the pop restart receiver on or off. It then creates the Dagger component
 * through BuzzAdBenefitProvider, injects the new instance, and starts BenefitBI,
 * BuzzAdBenefitBase, the roulette and the banner age verifier. Most static methods go through
 * getInstance, so they throw IllegalStateException until init has run. User profile, preferences
 * and launcher calls are forwarded to BuzzAdBenefitBase and its core. A one-shot session-ready
 * receiver, registered at the end of init, starts banner setup and the privacy UI state once the
 * first session is ready.
 */
package com.zenvitec.buzzad.benefit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

import com.zenvitec.buzzad.benefit.base.internal.bi_event.AppResumeBiEventCallbacks;
import com.zenvitec.buzzad.benefit.base.internal.bi_event.GeneralEventTracker;
import com.zenvitec.buzzad.benefit.buzzbanner.BuzzBannerFamiliesAgeVerifier;
import com.zenvitec.buzzad.benefit.config.UnitConfig;
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore;
import com.zenvitec.buzzad.benefit.core.auth.SessionReadyListener;
import com.zenvitec.buzzad.benefit.core.models.UserPreferences;
import com.zenvitec.buzzad.benefit.core.models.UserProfile;
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitBaseComponent;
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitComponent;
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitProvider;
import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase;
import com.zenvitec.buzzad.benefit.interactor.BuzzRouletteInteractor;
import com.zenvitec.buzzad.benefit.interactor.PopInteractor;
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;
import com.zenvitec.buzzad.benefit.pop.PopConfig;
import com.zenvitec.buzzad.benefit.pop.restart.RestartReceiver;
import com.zenvitec.buzzad.benefit.presentation.Launcher;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;
import com.zenvitec.buzzad.benefit.presentation.feed.config.OptInFeature;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;
import com.zenvitec.buzzad.benefit.remoteconfig.BuzzAdBenefitRemoteConfigService;
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationAction;
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationServiceConfig;
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationStatusListener;
import com.zenvitec.buzzad.benefit.util.InquiryManager;
import com.zenvitec.buzzad.benefit.util.SessionEventBroadcastManager;
import com.zenvitec.dagger.base.Injection;
import com.zenvitec.lib.BuzzLog;
import com.zenvitec.lib.errortracker.BuzzErrorTracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;

import javax.inject.Inject;

import kotlin.Pair;

public class BuzzAdBenefit {

    private static final String TAG = "BuzzAdBenefit";

    /**
     * Assigned only inside init, under the class lock. It is volatile so that getInstance and
     * isInitialized on other threads see the assignment, and package-visible so tests can set or
     * clear it.
     */
    @VisibleForTesting
    static volatile BuzzAdBenefit instance;

    /**
     * Set by init before applyPopConfig reads it. It is true when a default pop config has to be
     * generated from the feed config.
     */
    private static boolean popRequired = false;

    /**
     * The config produced by applyPopConfig, which may differ from the one passed to init.
     */
    private final BuzzAdBenefitConfig config;
    private final BuzzAdBenefitRoulette roulette;

    @Inject
    BuzzErrorTracker errorTracker;

    @Inject
    PrivacyPolicyManager privacyPolicyManager;

    @Inject
    BuzzAdBenefitRemoteConfigService buzzAdBenefitRemoteConfigService;

    /**
     * Not injected by Dagger. init assigns it from the component after injection, and the roulette
     * methods call it, so it stays null until init reaches that step.
     */
    IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCase;

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public final BuzzAdBenefitProvider buzzAdBenefitProvider;

    @Inject
    public GetExternalProfileUseCase getExternalProfileUseCase;

    /**
     * Returns the singleton, or throws IllegalStateException with a hint to call init when init
     * has not completed the assignment yet.
     */
    @NonNull
    public static BuzzAdBenefit getInstance() {
        if (instance != null) {
            return instance;
        }
        throw new IllegalStateException("BuzzAdBenefit is not initialized. Check `BuzzAdBenefit.init` method.");
    }

    /**
     * Only the first call does any work; later calls return the existing instance and ignore their
     * context and config. The steps must run in this order: popRequired before applyPopConfig
     * reads it, injection before roulette.init receives injected fields, and
     * BuzzAdBenefitBase.init before BuzzAdBenefitBase.getInstance is used for the banner.
     */
    public static BuzzAdBenefit init(@NonNull Context context, @NonNull BuzzAdBenefitConfig config) {
        synchronized (BuzzAdBenefit.class) {
            if (instance == null) {
                BuzzLog.setEnabled(false);
                BuzzLog.d(TAG, "BuzzAdBenefit:init()");

                // Example: the pop module is integrated, no pop config is given, and the feed
                // config has the Pop opt-in feature, so popRequired becomes true and
                // applyPopConfig adds a default pop config.
                popRequired = shouldEnablePop(config);
                BuzzAdBenefitConfig shouldBeUsedConfig = applyPopConfig(context, config);

                // Uses the final config, so the receiver state matches the pop config the SDK will
                // actually run with.
                updatePopRestartReceiver(context.getApplicationContext(), shouldBeUsedConfig);

                BuzzAdBenefitProvider provider = new BuzzAdBenefitProvider();
                BuzzAdBenefitComponent benefitComponent = provider.createBuzzAdBenefitComponent(
                        context.getApplicationContext(),
                        shouldBeUsedConfig
                );
                // Registers the provider under the key "BuzzAdBenefit" in the shared Injection
                // provider map.
                Injection.INSTANCE.getProviderMap().put("BuzzAdBenefit", provider);

                PopInteractor.initPopProvider(provider);
                BuzzAdBenefitRoulette buzzAdBenefitRoulette = getBuzzAdBenefitRoulette(context, shouldBeUsedConfig);
                // The application context is passed so the long-lived singleton holds no Activity.
                instance = new BuzzAdBenefit(context.getApplicationContext(), shouldBeUsedConfig, provider, buzzAdBenefitRoulette);

                // Fills errorTracker, privacyPolicyManager, getExternalProfileUseCase and
                // buzzAdBenefitRemoteConfigService through the generated members injector. The
                // roulette init below reads two of these fields.
                benefitComponent.inject(instance);

                BuzzAdBenefitBaseComponent baseComponent = benefitComponent.getBuzzAdBenefitBaseComponent();

                BenefitBI.init(context, shouldBeUsedConfig.getAppId(), baseComponent);
                BuzzAdBenefitBase.init(baseComponent);

                FeedConfig feedConfig = (FeedConfig) instance.config.getFeedConfig();
                instance.roulette.init(feedConfig, instance.getExternalProfileUseCase, instance.buzzAdBenefitRemoteConfigService);

                // Assigned before the banner age verifier below receives it, and before any
                // roulette call can reach the policy check.
                instance.isRestrictedByFamiliesPolicyUseCase = benefitComponent.getIsRestrictedByFamiliesPolicyUseCase();

                shouldBeUsedConfig.invokeOnInitialized(context);

                // The families-policy age verifier is attached only when the banner module is
                // integrated.
                if (BuzzAdBenefitBase.getInstance().getBuzzBanner().isIntegrated()) {
                    BuzzAdBenefitBase.getInstance().getBuzzBanner().setBuzzBannerAgeVerifier(new BuzzBannerFamiliesAgeVerifier(instance.isRestrictedByFamiliesPolicyUseCase));
                }
                instance.registerInitialSessionReadyReceiver();

                GeneralEventTracker.INSTANCE.trackEventTypeInitSdkNameAppOpen();

                // Registered on the Application, so app-resume BI events are tracked across every
                // activity.
                Application application = (Application) context.getApplicationContext();
                application.registerActivityLifecycleCallbacks(new AppResumeBiEventCallbacks());
            }
        }

        return instance;
    }

    /**
     * Picks the integrated roulette implementation when the roulette module reports itself
     * integrated, and the unintegrated one otherwise. Both receive the same context, app id and
     * roulette interactor.
     */
    @VisibleForTesting
    @NonNull
    public static BuzzAdBenefitRoulette getBuzzAdBenefitRoulette(@NonNull Context context, BuzzAdBenefitConfig shouldBeUsedConfig) {
        BuzzAdBenefitRoulette buzzAdBenefitRoulette = null;
        if (BuzzRouletteInteractor.getBuzzRoulette().isIntegrated()) {
            buzzAdBenefitRoulette = new IntegratedBuzzAdBenefitRoulette(context, shouldBeUsedConfig.getAppId(), BuzzRouletteInteractor.getBuzzRoulette());
        } else {
            buzzAdBenefitRoulette = new UnintegratedBuzzAdBenefitRoulette(context, shouldBeUsedConfig.getAppId(), BuzzRouletteInteractor.getBuzzRoulette());
        }
        return buzzAdBenefitRoulette;
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    /**
     * Returns true only when the pop module is integrated, the config has no pop config, and a
     * feed config exists that lists OptInFeature.Pop. An explicitly supplied pop config therefore
     * always prevents a default from being generated.
     */
    private static boolean shouldEnablePop(BuzzAdBenefitConfig config) {
        if (PopInteractor.isPopIntegrated() && !PopInteractor.hasPopConfig(config)) {
            FeedConfig feedConfig = config.getUnitConfig(FeedConfig.class);
            return feedConfig != null && feedConfig.containsOptInFeature(OptInFeature.Pop);
        }
        return false;
    }

    /**
     * Starts a builder from the incoming config and may replace its pop config in two cases before
     * building the config that init uses from then on.
     */
    private static BuzzAdBenefitConfig applyPopConfig(Context context, BuzzAdBenefitConfig config) {
        BuzzAdBenefitConfig.Builder builder = new BuzzAdBenefitConfig.Builder(config);

        if (popRequired) {
            // Derives a default pop config from the feed config. When makeDefaultPopConfig returns
            // null, no pop config is added.
            UnitConfig newPopConfig = PopInteractor.makeDefaultPopConfig(config.getUnitConfig(FeedConfig.class));
            if (newPopConfig != null) {
                builder.setPopConfig(newPopConfig);
            }
        }

        if (PopInteractor.isPopIntegrated()) {
            PopConfig popConfig = config.getUnitConfig(PopConfig.class);
            // A pop config with an empty unit id is completed from the feed config via copyOf.
            // This reads the config passed in, not the default set above, and throws
            // IllegalStateException when no feed config exists.
            if (popConfig != null && popConfig.getUnitId().isEmpty()) {
                FeedConfig feedConfig = config.getUnitConfig(FeedConfig.class);
                if (feedConfig != null) {
                    builder.setPopConfig(PopConfig.Companion.copyOf(popConfig, context, feedConfig));
                } else {
                    throw new IllegalStateException("Feed must be configured.");
                }
            }
        }

        return builder.build();
    }

    /**
     * When the pop module is not integrated, the receiver's enabled state is left unchanged.
     */
    private static void updatePopRestartReceiver(
            @NonNull Context context,
            @NonNull BuzzAdBenefitConfig config
    ) {
        if (PopInteractor.isPopIntegrated()) {
            if (PopInteractor.hasPopConfig(config)) {
                enableReceiver(context, RestartReceiver.class);
            } else {
                disableReceiver(context, RestartReceiver.class);
            }
        }
    }

    /**
     * PackageManager keeps the component's enabled state across app restarts. DONT_KILL_APP keeps
     * the running process alive while the state changes.
     */
    private static void enableReceiver(
            @NonNull Context context,
            @NonNull Class<?> broadcastReceiverClass
    ) {
        ComponentName receiver = new ComponentName(context, broadcastReceiverClass);
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(
                receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
        );
    }

    /**
     * Mirror of enableReceiver that sets the component state to disabled.
     */
    private static void disableReceiver(
            @NonNull Context context,
            @NonNull Class<?> broadcastReceiverClass
    ) {
        ComponentName receiver = new ComponentName(context, broadcastReceiverClass);
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(
                receiver,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
        );
    }

    /**
     * Families-policy gate: for a restricted user the listener gets onNotAvailable and the
     * roulette is not queried. Otherwise the current user profile from the core is passed to the
     * roulette.
     */
    public static void checkRouletteAvailability(Context context, RouletteAvailabilityListener rouletteAvailabilityListener) {
        if (getInstance().isRestrictedByFamiliesPolicyUseCase.invoke()) {
            BuzzLog.e(TAG, "[GOOGLE_AGE_POLICY] BuzzAdBenefit.checkRouletteAvailability() can not be run because families policy mode is enabled and the user is a child.");
            rouletteAvailabilityListener.onNotAvailable();
            return;
        }
        getInstance().roulette.checkRouletteAvailability(context, BuzzAdBenefit.getInstance().getCore().getUserProfile(), rouletteAvailabilityListener);
    }

    /**
     * For a restricted user this returns without calling the listener, so the caller gets no
     * callback in that case.
     */
    public static void getAvailableRouletteTicketCount(RouletteAvailableTicketCountListener rouletteAvailableTicketCountListener) {
        if (getInstance().isRestrictedByFamiliesPolicyUseCase.invoke()) {
            BuzzLog.e(TAG, "[GOOGLE_AGE_POLICY] BuzzAdBenefit.getAvailableRouletteTicketCount() can not be run because families policy mode is enabled and the user is a child.");
            return;
        }

        getInstance().roulette.getAvailableRouletteTicketCount(rouletteAvailableTicketCountListener);
    }

    /**
     * For a restricted user the listener gets onFailure and no roulette is started.
     */
    public static void startRoulette(Activity activity, RouletteStartListener rouletteStartListener) {
        if (getInstance().isRestrictedByFamiliesPolicyUseCase.invoke()) {
            BuzzLog.e(TAG, "[GOOGLE_AGE_POLICY] BuzzAdBenefit.startRoulette() can not be run because families policy mode is enabled and the user is a child.");
            rouletteStartListener.onFailure();
            return;
        }

        getInstance().roulette.startRoulette(activity, rouletteStartListener);
    }

    /**
     * This delegate and the notification delegates after it do not check the families policy; they
     * forward straight to the roulette.
     */
    public static void setRouletteNotificationServiceConfig(RouletteNotificationServiceConfig rouletteNotificationServiceConfig) {
        getInstance().roulette.setRouletteNotificationServiceConfig(rouletteNotificationServiceConfig);
    }

    public static boolean getRouletteNotificationStatus() {
        return getInstance().roulette.getRouletteNotificationStatus();
    }

    /**
     * @see BuzzAdBenefitRoulette#setRouletteNotificationStatus(Context, boolean, RouletteNotificationStatusListener)
     */
    public static void setRouletteNotificationStatus(Context context, boolean useNotification, RouletteNotificationStatusListener rouletteNotificationStatusListener) {
        getInstance().roulette.setRouletteNotificationStatus(context, useNotification, rouletteNotificationStatusListener);
    }

    public static void setRouletteNotificationAction(RouletteNotificationAction rouletteNotificationAction) {
        getInstance().roulette.setRouletteNotificationAction(rouletteNotificationAction);
    }

    /**
     * Calls {@link #setUserProfile(UserProfile, SessionReadyListener)} with "null".
     * Use one with listener instead.
     */
    public static void setUserProfile(@Nullable UserProfile userProfile) {
        setUserProfile(userProfile, null);
    }

    /**
     * Set UserProfile to be used in the SDK.
     */
    public static void setUserProfile(@Nullable UserProfile userProfile, @Nullable SessionReadyListener sessionReadyListener) {
        // Goes through BuzzAdBenefitBase instead of getInstance, reaching the same core that
        // getCore returns.
        BuzzAdBenefitBase.getInstance().getCore().setUserProfile(userProfile, sessionReadyListener);
    }

    /**
     * Read UserProfile, which is being used in the SDK.
     */
    @Nullable
    public static UserProfile getUserProfile() {
        // Throws IllegalStateException before init because it goes through getInstance.
        return getInstance().getCore().getUserProfile();
    }

    /**
     * Set UserPreferences to report user's preference.
     */
    public static void setUserPreferences(@Nullable UserPreferences userPreferences) {
        BuzzAdBenefitBase.getInstance().getCore().setUserPreferences(userPreferences);
    }

    /**
     * Read UserPreferences, which is being used in SDK.
     */
    @Nullable
    public static UserPreferences getUserPreferences() {
        return getInstance().getCore().getUserPreferences();
    }


    /**
     * Set application specific Launcher for common the components in the SDK.
     */
    public static void setLauncher(@NonNull Launcher launcher) {
        // Only Serializable launchers are accepted. Any other launcher throws
        // IllegalStateException, and the current launcher is not replaced.
        if (launcher instanceof Serializable) {
            BuzzAdBenefitBase.getInstance().setLauncher(launcher);
        } else {
            throw new IllegalStateException("Launcher should implement Serializable.");
        }
    }

    /**
     * Only stores the arguments. The injected fields and isRestrictedByFamiliesPolicyUseCase stay
     * null until init injects and assigns them.
     */
    @VisibleForTesting
    BuzzAdBenefit(@NonNull Context context, @NonNull BuzzAdBenefitConfig config, @NonNull BuzzAdBenefitProvider buzzAdBenefitProvider, @NonNull BuzzAdBenefitRoulette buzzAdBenefitRoulette) {
        this.buzzAdBenefitProvider = buzzAdBenefitProvider;

        this.config = config;
        this.roulette = buzzAdBenefitRoulette;
    }

    @Deprecated
    @NonNull
    public static IntentFilter getSessionReadyIntentFilter() {
        return BuzzAdBenefitCore.getSessionReadyIntentFilter();
    }

    /**
     * {@link SessionEventBroadcastManager#registerSessionChangedBroadcastReceiver(Context, BroadcastReceiver) SessionEventBroadcastManager.registerSessionChangedBroadcastReceiver(..)}
     */
    public static void registerSessionChangedBroadcastReceiver(@NonNull Context context, @NonNull BroadcastReceiver broadcastReceiver) {
        SessionEventBroadcastManager.registerSessionChangedBroadcastReceiver(context, broadcastReceiver);
    }

    /**
     * {@link SessionEventBroadcastManager#unregisterSessionChangedBroadcastReceiver(BroadcastReceiver) SessionEventBroadcastManager.unregisterSessionChangedBroadcastReceiver(..)}
     */
    public static void unregisterSessionChangedBroadcastReceiver(@NonNull BroadcastReceiver broadcastReceiver) {
        SessionEventBroadcastManager.unregisterSessionChangedBroadcastReceiver(broadcastReceiver);
    }


    /**
     * {@link SessionEventBroadcastManager#registerSessionReadyBroadcastReceiver(Context, BroadcastReceiver, UserProfile) SessionEventBroadcastManager.registerSessionReadyBroadcastReceiver(..)}
     */
    public static void registerSessionReadyBroadcastReceiver(@NonNull Context context, @NonNull BroadcastReceiver broadcastReceiver) {
        // The current user profile is passed along with the receiver. Reading it goes through
        // getInstance, so this throws before init.
        SessionEventBroadcastManager.registerSessionReadyBroadcastReceiver(context, broadcastReceiver, BuzzAdBenefit.getUserProfile());

    }

    /**
     * {@link SessionEventBroadcastManager#unregisterSessionReadyBroadcastReceiver(BroadcastReceiver) SessionEventBroadcastManager.unregisterSessionReadyBroadcastReceiver(..)}
     */
    public static void unregisterSessionReadyBroadcastReceiver(@NonNull BroadcastReceiver broadcastReceiver) {
        SessionEventBroadcastManager.unregisterSessionReadyBroadcastReceiver(broadcastReceiver);
    }

    /**
     * Delegates to {@link #unregisterSessionReadyBroadcastReceiver(BroadcastReceiver)}.
     */
    @Deprecated
    public static void unregisterSessionReadyBroadcastReceiver(@NonNull Context context, @NonNull BroadcastReceiver broadcastReceiver) {
        unregisterSessionReadyBroadcastReceiver(broadcastReceiver);
    }


    /**
     * Returns the VERSION_NAME constant from BuildConfig.
     */
    public static String getSdkVersion() {
        return BuildConfig.VERSION_NAME;
    }

    /**
     * Same not-initialized check and message as getInstance, then returns the injected manager.
     */
    @NonNull
    public static PrivacyPolicyManager getPrivacyPolicyManager() {
        if (instance != null) {
            return BuzzAdBenefit.getInstance().privacyPolicyManager;
        }

        throw new IllegalStateException("BuzzAdBenefit is not initialized. Check `BuzzAdBenefit.init` method.");
    }

    /**
     * Both getCore and getLauncher read from BuzzAdBenefitBase, so they depend on init having
     * called BuzzAdBenefitBase.init.
     */
    @NonNull
    public BuzzAdBenefitCore getCore() {
        return BuzzAdBenefitBase.getInstance().core;
    }

    @NonNull
    public Launcher getLauncher() {
        return BuzzAdBenefitBase.getInstance().getLauncher();
    }

    public BuzzAdBenefitConfig getConfig() {
        return config;
    }

    /**
     * The receiver unregisters itself inside onReceive, so handleSessionReady runs for the first
     * session-ready broadcast only. It is registered with the context held by the Dagger
     * component.
     */
    private void registerInitialSessionReadyReceiver() {
        BroadcastReceiver sessionReadyReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                handleSessionReady(context);
                unregisterSessionReadyBroadcastReceiver(this);
            }
        };

        registerSessionReadyBroadcastReceiver(getContext(), sessionReadyReceiver);
    }

    /**
     * Banner setup is asynchronous, while the privacy UI state is initialised right away on the
     * thread that delivers the broadcast.
     */
    private void handleSessionReady(Context context) {
        initBuzzBanner(context);
        privacyPolicyManager.initPrivacyPolicyUiState();
    }

    /**
     * Get BaseRewardManager
     *
     * @return BaseRewardManager
     * @see BaseRewardManager
     */
    @Nullable
    public static BaseRewardManager getBaseRewardManager() {
        // Reads the reward manager from the component created in init, through the provider field.
        // The result may be null.
        return BuzzAdBenefit.getInstance().buzzAdBenefitProvider.buzzAdBenefitComponent.getBaseRewardManager();
    }

    @SuppressLint("AndroidLogIssue")
    public void showInquiryPage(Context context, @Nullable String unitId) {
        InquiryManager.showInquiryPage(context, unitId);
    }


    /**
     * Loads the banner key and secret pair from remote config on an io thread and delivers it on
     * the main thread. The banner is initialised only when both strings are non-empty, and errors
     * are only logged. The Disposable from subscribe is not kept, so this class never cancels the
     * request.
     */
    @SuppressLint("CheckResult")
    private void initBuzzBanner(Context context) {

        buzzAdBenefitRemoteConfigService.getBannerAppKeyToSecret()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( given -> {
                    String appKey = given.getFirst();
                    String appSecret = given.getSecond();
                    if (!appKey.isEmpty() && !appSecret.isEmpty()) {
                        BuzzAdBenefitBase.getInstance().getBuzzBanner().init(appKey, appSecret, context);
                    }
                }, throwable -> {
                    // String.valueOf turns a null message into the text "null", so the log call
                    // always receives a string.
                    BuzzLog.e(TAG, String.valueOf(throwable.getMessage()));
                });
    }

    /**
     * The context comes from the Dagger component held by the provider, not from a field of this
     * class.
     */
    private  Context getContext() {
        return buzzAdBenefitProvider.buzzAdBenefitComponent.getContext();
    }
}
