/*
 * Controls a pop overlay unit: static helpers check and request the overlay permission, start the
 * pop control service and install the shared pop component, while each instance preloads a feed
 * and asks ShowPopUseCase to show the pop. An instance takes its collaborators from the
 * PopComponent registered under "BuzzAdBenefit-pop" in the injection provider map, so
 * BuzzAdBenefit must be set up before construction or an IllegalStateException follows. Preloads
 * go through FeedHandler, the first article is stored in the pop object holder, and a listener
 * then shows the pop only while shouldShowPop is still true, which removePop clears.
 */
package com.zenvitec.buzzad.benefit.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.ParcelUuid;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;
import androidx.core.content.ContextCompat;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.core.ad.AdError;
import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore;
import com.zenvitec.buzzad.benefit.core.network.ApiException;
import com.zenvitec.buzzad.benefit.core.utils.PlatformUtils;
import com.zenvitec.buzzad.benefit.pop.application.BuzzAdPopInternal;
import com.zenvitec.buzzad.benefit.pop.application.ExtraShowPopParam;
import com.zenvitec.buzzad.benefit.pop.application.ShowPopUseCase;
import com.zenvitec.buzzad.benefit.pop.bi.AttributeMapBuilderImpl;
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker;
import com.zenvitec.buzzad.benefit.pop.di.PopComponent;
import com.zenvitec.buzzad.benefit.pop.di.PopComponentProvider;
import com.zenvitec.buzzad.benefit.pop.domain.CustomPreviewMessageUseCase;
import com.zenvitec.buzzad.benefit.pop.domain.TutorialUseCase;
import com.zenvitec.buzzad.benefit.pop.eventbus.UpdateProgressPopIconParams;
import com.zenvitec.buzzad.benefit.pop.optin.BuzzAdPopOptInManager;
import com.zenvitec.buzzad.benefit.pop.permission.OverlayPermissionUseCase;
import com.zenvitec.buzzad.benefit.pop.popmenu.ProgressPopIconParams;
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler;
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint;
import com.zenvitec.dagger.base.qualifier.AppId;
import com.zenvitec.lib.BuzzLog;
import com.zenvitec.lib.rxbus.RxBus;

import java.util.UUID;

import javax.inject.Inject;

public class BuzzAdPop {

    public static final String TAG = "BuzzAdPop";

    public static final String PREF_KEY_SYSTEM_WINDOW_INSET_TOP = "buzzad-pop-system-window-inset-top";
    public static final String PREF_KEY_LAST_PREVIEW_TURN_ON_TIMESTAMP = "pop-handler-last-preview-turn-on-timestamp";

    /**
     * Dependency graph for this instance's unit, obtained in either constructor from the same
     * provider map entry.
     */
    private final PopComponent popComponent;

    @Inject
    @AppId
    String appId;

    @Inject
    PopConfig popConfig;

    @Inject
    FeedHandler feedHandler;

    @Inject
    DataStore dataStore;

    @Inject
    CustomPreviewMessageUseCase customPreviewMessageUseCase;

    @Inject
    TutorialUseCase tutorialUseCase;

    @Inject
    BuzzAdPopOptInManager optInManager;

    @Inject
    PopEventTracker eventTracker;

    /**
     * Final, so both constructors must assign it: the public one reads it from the component after
     * injection, the test one takes it as a parameter.
     */
    final ShowPopUseCase showPopUseCase;

    /**
     * Copied from the injected PopConfig rather than the constructor argument; it keys the
     * preloaded article in the pop object holder and is passed to the tutorial screen.
     */
    String unitId;

    /**
     * Checked when a preload finishes. Each preloadAndShow call sets it to true and removePop sets
     * it to false, so a removal between preload start and finish suppresses the show.
     * ShowPopOnPreloadListener in this package reads it directly.
     */
    Boolean shouldShowPop = true;

    /**
     * Library-internal startup: migrates the stored opt-in flag, registers a session-ready
     * receiver on the application context, starts the control service when pop is enabled with
     * permission, then installs the unit's PopComponent into BuzzAdPopInternal. The steps before
     * the provider lookup still take effect if that lookup then throws.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    static void initialize(@NonNull Context context, @NonNull PopConfig popConfig) {
        // Runs before the service check below, which reads opt-in state from a PreferenceStore
        // keyed by the same app id.
        migrateEnabledPopFlag(context);
        Context applicationContext = context.getApplicationContext();
        new BuzzAdPopSessionReadyReceiver(applicationContext, popConfig.getUnitId(), BuzzAdBenefitBase.getInstance().getCore().getUserProfile()).register();
        startPopControlServiceIfNeeded(applicationContext);
        // A null lookup for this key is treated as BuzzAdBenefit not being initialized.
        PopComponentProvider popComponentProvider = (PopComponentProvider) com.zenvitec.dagger.base.Injection.INSTANCE.getProviderMap().get("BuzzAdBenefit-pop");
        if (popComponentProvider != null) {
            BuzzAdPopInternal.setComponent(popComponentProvider.getPopComponent(context, popConfig.getUnitId()));
        } else {
            throw new IllegalStateException("BuzzAdBenefit must be initialized first");
        }
    }

    /**
     * Uses the application context, so the component and the injected objects do not keep an
     * Activity. The unitId argument only selects the component.
     */
    public BuzzAdPop(@NonNull Context context, @NonNull String unitId) {
        context = context.getApplicationContext();

        PopComponentProvider popComponentProvider = (PopComponentProvider) com.zenvitec.dagger.base.Injection.INSTANCE.getProviderMap().get("BuzzAdBenefit-pop");
        if (popComponentProvider != null) {
            PopComponent popComponent = popComponentProvider.getPopComponent(context, unitId);
            this.popComponent = popComponent;
            // Field injection must come before the popConfig read below, because popConfig is null
            // until then.
            popComponent.inject(this);

            this.unitId = this.popConfig.getUnitId();
            this.showPopUseCase = popComponent.showPopUseCase();

            // Resets frequency capping and refreshes the preview-message config once per
            // construction.
            applyConfig();
        } else {
            throw new IllegalStateException("BuzzAdBenefit must be initialized first");
        }
    }

    /**
     * Constructor used by Dagger and tests. It assigns collaborators directly, but it still needs
     * the pop provider entry because popComponent is fetched from it.
     */
    @Inject
    @VisibleForTesting
    BuzzAdPop(@NonNull Context context,
              @NonNull @AppId String appId,
              @NonNull PopConfig popConfig,
              @NonNull DataStore dataStore,
              @NonNull FeedHandler feedHandler,
              @NonNull CustomPreviewMessageUseCase customPreviewMessageUseCase,
              @NonNull TutorialUseCase tutorialUseCase,
              @NonNull ShowPopUseCase showPopUseCase,
              @NonNull BuzzAdPopOptInManager optInManager,
              @NonNull PopEventTracker eventTracker
    ) {
        this.unitId = popConfig.getUnitId();
        this.popConfig = popConfig;
        this.feedHandler = feedHandler;
        this.customPreviewMessageUseCase = customPreviewMessageUseCase;
        this.tutorialUseCase = tutorialUseCase;
        this.showPopUseCase = showPopUseCase;
        this.optInManager = optInManager;
        this.eventTracker = eventTracker;

        PopComponentProvider popComponentProvider = (PopComponentProvider) com.zenvitec.dagger.base.Injection.INSTANCE.getProviderMap().get("BuzzAdBenefit-pop");
        if (popComponentProvider != null) {
            // Here the component is keyed by the unit id taken from popConfig on the first line of
            // this constructor.
            this.popComponent = popComponentProvider.getPopComponent(context, unitId);
            applyConfig();
        } else {
            throw new IllegalStateException("BuzzAdBenefit must be initialized first");
        }
    }

    /**
     * Builds a new OverlayPermissionUseCase on every call. Resolving the unit id inside it throws
     * IllegalStateException when no PopConfig is configured.
     */
    public static boolean hasPermission(@NonNull Context context) {
        return createOverlayPermissionUseCase(context).hasPermission(context);
    }

    public static void requestPermission(@NonNull Activity activity, int requestCode) {
        createOverlayPermissionUseCase(activity)
                .requestPermissionIfNeeded(activity, requestCode);
    }

    public static void requestPermissionWithDialog(@NonNull Activity activity, @NonNull PopOverlayPermissionConfig popOverlayPermissionConfig) {
        createOverlayPermissionUseCase(activity)
                .requestPermissionWithDialog(activity, popOverlayPermissionConfig);
    }

    /**
     * Enables pop and tracks an ENABLE event only when pop changes from off to on, so repeated
     * show calls log at most one event per change.
     */
    private void enablePopIfNeeded() {
        if (!isPopEnabled()) {
            optInManager.enablePop();
            eventTracker.trackEvent(PopEventTracker.EventType.ENABLE, PopEventTracker.EventName.POP);
        }
    }

    /**
     * The FeedHandler preload keeps running; this only makes its pending listener skip the show.
     */
    private void cancelPendingPreload() {
        this.shouldShowPop = false;
    }

    /**
     * If pop is enabled with permission and a PopConfig exists, builds a new instance, which
     * refreshes the config, then shows the pop through the shared BuzzAdPopInternal component
     * without preloading. An IllegalStateException from a missing PopConfig or uninitialised SDK
     * is logged rather than thrown.
     */
    public static void restartPopIfNeeded(@NonNull Context context) {
        try {
            String resolvedUnitId = BuzzAdPop.resolveUnitId(context);
            PopConfig popConfig = BuzzAdBenefitBase.getInstance().getConfig().getUnitConfig(resolvedUnitId, PopConfig.class);

            if (BuzzAdPop.isPopEnabledWithPermission(context) && popConfig != null) {
                new BuzzAdPop(context, resolvedUnitId);
                BuzzAdPopInternal.getComponent().showPopUseCase().showPop();
            }
        } catch (IllegalStateException e) {
            BuzzLog.e(TAG, e);
        }
    }

    /**
     * Called from applyConfig on every construction.
     */
    private void refreshFrequencyCapping() {
        customPreviewMessageUseCase.resetFrequencyCappingCountIfNeeded();
        customPreviewMessageUseCase.updateConfig();
    }

    /**
     * Starts the service only when it is not running. isPopControlServiceRunning also returns
     * false when pop is disabled or lacks permission, and startPopControlService then only logs an
     * error.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static void startPopControlServiceIfNeeded(@NonNull Context context) {
        BuzzLog.d(TAG, "startPopControlServiceIfNeeded isPopControlServiceRunning = " + isPopControlServiceRunning(context));
        if (!isPopControlServiceRunning(context)) {
            startPopControlService(context);
        }
    }

    /**
     * ContextCompat uses startForegroundService on Android O and later and plain startService
     * before that. The service class comes from PopConfig.
     */
    private static void startPopControlService(@NonNull Context context) {
        String resolvedUnitId = BuzzAdPop.resolveUnitId(context);
        PopConfig popConfig = BuzzAdBenefitBase.getInstance().getConfig().getUnitConfig(resolvedUnitId, PopConfig.class);
        if (BuzzAdPop.isPopEnabledWithPermission(context) && popConfig != null) {
            Intent i = new Intent(context, popConfig.getPopControlServiceClass());
            BuzzLog.e(TAG, "restartPopControlService!");
            ContextCompat.startForegroundService(context, i);
        } else {
            BuzzLog.e(TAG, "Can't startPopControlService. PopConfig is invalid");
        }
    }

    /**
     * Returns false whenever pop is disabled, the permission is missing or there is no PopConfig,
     * whatever the real service state. Otherwise it checks for the configured service class name.
     */
    public static boolean isPopControlServiceRunning(@NonNull Context context) {
        String resolvedUnitId = BuzzAdPop.resolveUnitId(context);
        PopConfig popConfig = BuzzAdBenefitBase.getInstance().getConfig().getUnitConfig(resolvedUnitId, PopConfig.class);
        if (BuzzAdPop.isPopEnabledWithPermission(context) && popConfig != null) {
            return PlatformUtils.isServiceRunning(context, popConfig.getPopControlServiceClass().getName());
        }
        return false;
    }

    /**
     * Builds its own PreferenceStore and opt-in manager from the core app id, so static callers
     * need neither an instance nor a component.
     */
    private static Boolean isPopEnabledWithPermission(@NonNull Context context) {
        DataStore dataStore = new PreferenceStore(context, BuzzAdBenefitBase.getInstance().getCore().getAppId());
        BuzzAdPopOptInManager buzzAdPopOptInManager = new BuzzAdPopOptInManager(dataStore);
        return buzzAdPopOptInManager.isPopEnabledAndHasPermission(context);
    }

    /**
     * Any Throwable from the lookup, such as a NullPointerException when PopConfig is absent, is
     * rethrown as IllegalStateException with a setup message.
     */
    @NonNull
    private static String resolveUnitId(@NonNull Context context) {
        try {
            return BuzzAdBenefitBase.getInstance().getConfig().getUnitConfig(PopConfig.class).getUnitId();
        } catch (Throwable t) {
            throw new IllegalStateException("Please add PopConfig to BuzzAdBenefitConfig.");
        }
    }

    /**
     * Published on the global RxBus; subscribers to UpdateProgressPopIconParams receive the new
     * icon parameters.
     */
    public static void updateProgressPopIconParams(@NonNull ProgressPopIconParams progressPopIconParams) {
        RxBus.INSTANCE.publish(new UpdateProgressPopIconParams(progressPopIconParams));
    }

    /**
     * The tracker gets the resolved unit id, so this throws IllegalStateException when PopConfig
     * is absent.
     */
    private static OverlayPermissionUseCase createOverlayPermissionUseCase(Context context) {
        PopEventTracker popEventTracker = new PopEventTracker(BuzzAdPop.resolveUnitId(context), new AttributeMapBuilderImpl());
        return new OverlayPermissionUseCase(popEventTracker);
    }

    /**
     * An enabled-pop value that is already stored, true or false, is left as it is, so running
     * this on every initialize changes nothing after the first time.
     */
    private static void migrateEnabledPopFlag(Context context) {
        DataStore dataStore = new PreferenceStore(context, BuzzAdBenefitBase.getInstance().getCore().getAppId());
        String unitId = dataStore.get("enabled-pop-unit", String.class);

        // enabled-pop-unit 값은 있지만 enabled-pop 값이 없으면 enabled-pop 값을 설정
        if (unitId != null && dataStore.get("enabled-pop", Boolean.class) == null) {
            dataStore.set("enabled-pop", true);
        }
    }

    /**
     * Opens PopTutorialActivity when the tutorial should be shown and its URL is non-empty, and
     * otherwise goes straight to preloadAndShowPop. The tutorial path neither enables pop nor
     * preloads here.
     */
    public void showTutorialPopup(@NonNull Context context) {
        BuzzLog.d(TAG, "showTutorialPopup");

        String tutorialUrl = tutorialUseCase.getTutorialUrl();
        if (tutorialUseCase.shouldShowTutorial() && !TextUtils.isEmpty(tutorialUrl)) {
            Intent intent = new Intent(context, PopTutorialActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("com.zenvitec.buzzad.benefit.pop.tutorial.KEY_TUTORIAL_URL", tutorialUrl);
            intent.putExtra("com.zenvitec.buzzad.benefit.pop.tutorial.KEY_UNIT_ID", unitId);
            // Without FLAG_ACTIVITY_NEW_TASK, Android requires an Activity context here for the
            // start to succeed.
            context.startActivity(intent);
        } else {
            BuzzLog.d(TAG, "No need to showTutorialPopup");
            preloadAndShowPop();
        }
    }

    /**
     * Starts a FeedHandler preload and reports the ad and article counts to the listener. On
     * success the first native article, if there is one, is stored under unitId in the pop object
     * holder; a null article leaves the holder unchanged. Errors are passed on unchanged.
     */
    void preload(@NonNull PopPreloadListener listener) {
        feedHandler.preload(new FeedHandler.FeedPreloadListener() {
            @Override
            public void onPreloaded() {
                NativeArticle firstArticle = feedHandler.getFirstNativeArticle();
                if (firstArticle != null) {
                    Injection.getPopObjectHolder().set(unitId, null, firstArticle);
                }
                listener.onPreloaded(feedHandler.getAdsSize(), feedHandler.getArticlesSize());
            }

            @Override
            public void onError(AdError error) {
                listener.onError(error);
            }
        });
    }

    /**
     * The context argument is ignored.
     */
    @Deprecated
    public void preloadAndShowPop(@NonNull Context context) {
        preloadAndShowPop();
    }

    public void preloadAndShowPop() {
        preloadAndShowPop((ExtraShowPopParam) null);
    }

    /**
     * Each call enables pop if it is off, sets shouldShowPop again (undoing an earlier removePop
     * on this instance), and builds an EntryPoint with a random UUID, so separate calls carry
     * separate ids. purposeUnitId comes from extraParam, or is null.
     */
    public void preloadAndShowPop(@Nullable ExtraShowPopParam extraParam) {
        enablePopIfNeeded();

        shouldShowPop = true;

        EntryPoint entryPoint = new EntryPoint(EntryPoint.Type.POP, extraParam != null ? extraParam.getPurposeUnitId() : null, new ParcelUuid(UUID.randomUUID()));
        preload(new ShowPopOnPreloadListener(this, entryPoint, extraParam));
    }

    @Deprecated
    public void preloadAndShowFeed(@NonNull Context context) {
        preloadAndShowFeed();
    }

    /**
     * Works like preloadAndShowPop, but the listener opens the feed through showPopAndOpenFeed and
     * no EntryPoint is built.
     */
    public void preloadAndShowFeed() {
        enablePopIfNeeded();
        shouldShowPop = true;
        preload(new PopPreloadListener() {
            @Override
            public void onPreloaded(int adsSize, int articlesSize) {
                if (shouldShowPop) {
                    showPopUseCase.showPopAndOpenFeed();
                }
            }

            @Override
            public void onError(AdError error) {
                // WAITING_FOR_RESPONSE is only logged. Any other error still shows the pop and
                // feed, so a failed load does not block them.
                if (error.getErrorType() == ApiException.ErrorType.WAITING_FOR_RESPONSE) {
                    BuzzLog.w(TAG, "Preload Error: Already preloading");
                    return;
                }

                if (shouldShowPop) {
                    showPopUseCase.showPopAndOpenFeed();
                }
            }
        });
    }

    /**
     * Mirrors enablePopIfNeeded: pop is disabled and a DISABLE event tracked only when it changes
     * from on to off.
     */
    @VisibleForTesting
    void disablePopIfNeeded() {
        if (isPopEnabled()) {
            optInManager.disablePop();
            eventTracker.trackEvent(PopEventTracker.EventType.DISABLE, PopEventTracker.EventName.POP);
        }
    }

    /**
     * The flag is cleared first, so a preload that completes afterwards does not show the pop;
     * then the control service is stopped and pop disabled.
     */
    public void removePop(@NonNull Context context) {
        cancelPendingPreload();
        context.stopService(createPopControlServiceIntent(context, popConfig));
        disablePopIfNeeded();
    }

    /**
     * Reflects only the opt-in flag; unlike isPopEnabledWithPermission it does not check the
     * overlay permission.
     */
    public boolean isPopEnabled() {
        return optInManager.isPopEnabled();
    }

    @VisibleForTesting
    Intent createPopControlServiceIntent(@NonNull Context context, @NonNull PopConfig popConfig) {
        return new Intent(context, popConfig.getPopControlServiceClass());
    }

    @VisibleForTesting
    void applyConfig() {
        refreshFrequencyCapping();
    }

    /**
     * Callback for preload. onPreloaded gets FeedHandler's counts after the first article, if any,
     * has been stored.
     */
    public interface PopPreloadListener {
        void onPreloaded(int adsSize, int articlesSize);
        void onError(AdError error);
    }
}
