/*
 * Carries out campaign actions: impression beacons, the login check for a click, and opening a
 * landing URL with click beacons, landing reward setup, browser stay tracking and, for ads,
 * conversion tracking or a reward request. The open path gives the shared BuzzAdBrowser singleton
 * its landing info and event listener before the launcher starts the landing. All beacon and
 * impression requests go through the CampaignEventDispatcher. The optional BiSessionProvider is
 * passed into impression URLs, launch info and landing-return BI events.
 */
package com.zenvitec.buzzad.benefit.presentation.common;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.zenvitec.buzzad.benefit.BenefitBI;
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.base.internal.bi_event.BiSessionProvider;
import com.zenvitec.buzzad.benefit.config.ConfigurableFeature;
import com.zenvitec.buzzad.benefit.core.ad.AdConfig;
import com.zenvitec.buzzad.benefit.core.ad.CampaignEventDispatcher;
import com.zenvitec.buzzad.benefit.core.ad.ImpressionUrlBuilder;
import com.zenvitec.buzzad.benefit.core.js.BuzzAdBenefitJavascriptInterface;
import com.zenvitec.buzzad.benefit.core.models.Event;
import com.zenvitec.buzzad.benefit.presentation.LaunchInfo;
import com.zenvitec.buzzad.benefit.presentation.Launcher;
import com.zenvitec.buzzad.benefit.presentation.NativeCampaign;
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle;
import com.zenvitec.buzzad.benefit.presentation.login.CheckLoginActionFactory;
import com.zenvitec.buzzad.benefit.presentation.login.OnLoggedInListener;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd;
import com.zenvitec.buzzad.benefit.presentation.reward.LandingRewardManager;
import com.zenvitec.buzzad.benefit.presentation.reward.NativeAdRewardManager;
import com.zenvitec.buzzad.benefit.presentation.reward.RewardEventListener;
import com.zenvitec.buzzad.browser.BuzzAdBrowser;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * {@link CampaignInteractor} executes and manages campaign related processes.
 * <ul>
 * <li>Impression</li>
 * <li>Click</li>
 * <li>Landing</li>
 * </ul>
 */
public class CampaignInteractor {

    private final Context context;
    private final CampaignEventDispatcher eventDispatcher;
    private final Launcher launcher;
    /**
     * Created on the constructing thread and shared with NativeAdRewardManager, so construction
     * must happen on a thread that has a Looper.
     */
    private final Handler handler;

    private final AdConfig adConfig;
    private final NativeAdRewardManager nativeAdRewardManager;
    private final LandingRewardManager landingRewardManager;

    /**
     * Public and mutable, and read at each call, so a provider set after construction applies to
     * the next impression, open or landing return.
     */
    @Nullable
    public BiSessionProvider biSessionProvider;

    /**
     * Runs without a BI session and reads AdConfig from BuzzAdBenefitBase's feature config for
     * ConfigurableFeature.AD at construction time.
     */
    public CampaignInteractor(Context context, CampaignEventDispatcher eventDispatcher, Launcher launcher) {
        this(context, null, eventDispatcher, launcher,
                BuzzAdBenefitBase.getInstance().getConfig().getFeatureConfig(ConfigurableFeature.AD, AdConfig.class));
    }

    public CampaignInteractor(Context context, BiSessionProvider biSessionProvider, CampaignEventDispatcher eventDispatcher, Launcher launcher) {
        this(context, biSessionProvider, eventDispatcher, launcher,
                BuzzAdBenefitBase.getInstance().getConfig().getFeatureConfig(ConfigurableFeature.AD, AdConfig.class));
    }

    /**
     * Takes AdConfig directly so tests can supply one. Both reward managers are built here from
     * the same dispatcher, launcher and handler.
     */
    @VisibleForTesting
    CampaignInteractor(Context context, BiSessionProvider biSessionProvider, CampaignEventDispatcher eventDispatcher, Launcher launcher, AdConfig adConfig) {
        this.context = context;
        this.biSessionProvider = biSessionProvider;
        this.eventDispatcher = eventDispatcher;
        this.launcher = launcher;
        this.handler = new Handler();
        this.nativeAdRewardManager = new NativeAdRewardManager(eventDispatcher, launcher, handler);
        this.landingRewardManager = new LandingRewardManager(context, eventDispatcher);
        this.adConfig = adConfig;
    }

    /**
     * Attaches the ad or the article depending on the concrete campaign type. Any other
     * NativeCampaign gets only the URI, unit id and session provider.
     */
    private LaunchInfo buildLaunchInfo(@NonNull String landingUrl, @NonNull NativeCampaign nativeCampaign, @Nullable BiSessionProvider biSessionProvider) {

        LaunchInfo.Builder builder = new LaunchInfo.Builder(Uri.parse(landingUrl));
        if (nativeCampaign instanceof NativeAd) {
            builder.ad(((NativeAd) nativeCampaign).getAd());
        } else if (nativeCampaign instanceof NativeArticle) {
            builder.article(((NativeArticle) nativeCampaign).getArticle());
        }
        builder.unitId(nativeCampaign.getUnitId());
        builder.biSessionProvider(biSessionProvider);
        return builder.build();
    }

    /**
     * Registers the benefit JavaScript interface class and this URL's landing info on the browser
     * singleton. open calls this before launching, so both are in place when the page loads.
     */
    private void setupLandingInfo(@NonNull String landingUrl, @NonNull NativeCampaign nativeCampaign) {

        BuzzAdBrowser buzzAdBrowser = BuzzAdBrowser.getInstance(context);
        buzzAdBrowser.addJavascriptInterface(BuzzAdBenefitJavascriptInterface.class);
        buzzAdBrowser.addLandingInfo(landingRewardManager.buildLandingInfo(landingUrl, nativeCampaign));
    }

    /**
     * Measures how long the landing stays open and reports it on close. The listener removes
     * itself on close or on a deep link. BrowserOpenChecker also removes it after 3000 ms if no
     * open event arrived, so it does not stay registered when the landing never reaches the
     * browser.
     */
    private void startBrowserStayTracking(@NonNull final Context context, @NonNull final NativeCampaign nativeCampaign) {
        final BuzzAdBrowser.OnBrowserEventListener listener = new BuzzAdBrowser.OnBrowserEventListener() {
            // Set at creation so a close with no prior open still yields a duration measured from
            // listener creation. onBrowserOpened replaces it with the real open time.
            private long openedAt = System.currentTimeMillis();

            @Override
            public void onBrowserOpened() {
                openedAt = System.currentTimeMillis();
            }

            @Override
            public void onBrowserClosed() {
                trackLandingReturn(nativeCampaign, openedAt, System.currentTimeMillis());
                BuzzAdBrowser.getInstance(context)
                        .removeBrowserEventListener(this);
            }

            @Override
            public void onDeepLinkOpened() {
                BuzzAdBrowser.getInstance(context)
                        .removeBrowserEventListener(this);
            }
        };
        BuzzAdBrowser.getInstance(context)
                .addBrowserEventListener(listener);

        BrowserOpenChecker browserOpenChecker = new BrowserOpenChecker(context);
        browserOpenChecker.startBrowserOpenCheck(listener);
    }

    /**
     * Unit id, campaign id and landing event come from the ad or the article. Any other campaign
     * type leaves unitId null, and nothing is tracked. Example: opened at 1000 and closed at 16000
     * gives a stayed_duration of 15000 ms.
     */
    private void trackLandingReturn(@NonNull NativeCampaign nativeCampaign,
                                    long landingOpenedAt, long landingClosedAt) {
        String unitId = null;
        int campaignId = 0;
        Event landingEvent = null;
        if (nativeCampaign instanceof NativeAd) {
            unitId = ((NativeAd) nativeCampaign).getUnitId();
            campaignId = ((NativeAd) nativeCampaign).getAd().getId();
            landingEvent = ((NativeAd) nativeCampaign).getAd().getEvent(Event.Type.LANDING);
        } else if (nativeCampaign instanceof NativeArticle) {
            unitId = ((NativeArticle) nativeCampaign).getUnitId();
            campaignId = ((NativeArticle) nativeCampaign).getArticle().getId();
            landingEvent = ((NativeArticle) nativeCampaign).getArticle().getEvent(Event.Type.LANDING);
        }
        if (unitId == null) {
            return;
        }
        Map<String, Object> landingReturnInfo = new HashMap<>();
        landingReturnInfo.put("minimum_stay_duration_for_reward", LandingRewardManager.getLandingDuration(landingEvent));
        landingReturnInfo.put("stayed_duration", landingClosedAt - landingOpenedAt);
        landingReturnInfo.put("lineitem_id", campaignId);
        // session_id is included only when a provider exists and its id is non-empty. Otherwise
        // the event is sent without it.
        if(biSessionProvider != null && !biSessionProvider.getBiSessionId().isEmpty()) {
            landingReturnInfo.put("session_id", biSessionProvider.getBiSessionId());
        }
        BenefitBI.trackEvent(unitId, "landing", "returned", landingReturnInfo);
    }

    private String buildImpressionUrl(String baseUrl) {
        return new ImpressionUrlBuilder.Builder(baseUrl)
                                       .biSessionProvider(biSessionProvider)
                                       .build();
    }

    /**
     * Record impression on server.
     *
     * @param baseImpressionUrls list of impression urls
     */
    public void impress(@NonNull Collection<String> baseImpressionUrls) {
        // Each base URL is expanded with the session provider and sent as its own request. An
        // empty collection sends nothing.
        for (String baseImpressionUrl : baseImpressionUrls) {
            String impressionUrl = buildImpressionUrl(baseImpressionUrl);
            eventDispatcher.requestImpression(impressionUrl);
        }
    }

    /**
     * Run the login check for a click and notify the listener once logged in.
     */
    public void click(NativeCampaign nativeCampaign, @NonNull OnLoggedInListener onLoggedInListener) {
        // The AdConfig factory is bound to this context and the campaign's unit id.
        // executeLoginCheck then builds the action around the listener and runs it.
        final CheckLoginActionFactory checkLoginActionFactory = adConfig.checkLoginActionFactory
                .with(context, nativeCampaign.getUnitId());
        executeLoginCheck(onLoggedInListener, checkLoginActionFactory);
    }

    @VisibleForTesting
    void executeLoginCheck(@NonNull OnLoggedInListener onLoggedInListener, @NonNull CheckLoginActionFactory checkLoginActionFactory) {
        checkLoginActionFactory.getCheckLoginAction(onLoggedInListener)
                               .execute();
    }

    public boolean checkConversion(@NonNull NativeAd nativeAd, @NonNull View view,
                                   @Nullable ConversionTracker.OnConversionEventListener conversionEventListener) {
        // Only ads whose action type is for the client, or whose event type is participated, get a
        // ConversionTracker on the view. Returning true makes the view-based open skip the reward
        // request.
        if (nativeAd.getAd().isActionTypeForClient() || nativeAd.getAd().isEventTypeParticipated()) {
            new ConversionTracker(view, nativeAd, conversionEventListener);
            return true;
        }
        return false;
    }

    /**
     * Record click and open landing url
     */
    public void open(@NonNull String landingUrl, @NonNull NativeCampaign nativeCampaign, @NonNull View view,
                     @Nullable Collection<String> clickBeaconUrls, @Nullable RewardEventListener rewardEventListener,
                     @Nullable ConversionTracker.OnConversionEventListener conversionEventListener) {
        // Beacons, landing setup and launch happen first. Then, for ads only, exactly one of
        // conversion tracking or the reward request starts. Articles get neither.
        open(landingUrl, nativeCampaign, clickBeaconUrls, rewardEventListener);
        if (nativeCampaign instanceof NativeAd) {
            if (checkConversion((NativeAd) nativeCampaign, view, conversionEventListener) == false) {
                nativeAdRewardManager.requestReward(view, (NativeAd) nativeCampaign, rewardEventListener);
            }
        }
    }

    /**
     * Record click and open landing url
     */
    public void open(@NonNull String landingUrl, @NonNull NativeCampaign nativeCampaign, @Nullable Collection<String> clickBeaconUrls, @Nullable RewardEventListener rewardEventListener) {
        // A null collection means no click beacons, and the landing still opens.
        if (clickBeaconUrls != null) {
            for (String clickBeaconUrl : clickBeaconUrls) {
                eventDispatcher.requestClickBeacon(clickBeaconUrl);
            }
        }
        // Reward processing, browser landing info and stay tracking are all set up before
        // launcher.launch, so the browser has its listener and landing info when the page opens.
        landingRewardManager.executeLandingRewardProcess(landingUrl, nativeCampaign, rewardEventListener);
        setupLandingInfo(landingUrl, nativeCampaign);
        startBrowserStayTracking(context, nativeCampaign);

        BuzzAdBenefitBase.getInstance().getCore().getUserProfile();

        LaunchInfo launchInfo = buildLaunchInfo(landingUrl, nativeCampaign, biSessionProvider);

        launcher.launch(context, launchInfo, null, null);
    }

    /**
     * Only Execute click beacon
     *
     * @param clickBeaconUrls click beacon list
     */
    public void callClickBeacons(@Nullable Collection<String> clickBeaconUrls) {
        // Sends only the click beacons, skipping the landing, tracking and launch steps that open
        // performs.
        if (clickBeaconUrls != null) {
            for (String clickBeaconUrl : clickBeaconUrls) {
                eventDispatcher.requestClickBeacon(clickBeaconUrl);
            }
        }
    }
}
