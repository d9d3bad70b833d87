/*
 * Shows an interstitial ad as a full-screen activity for the unit id passed in the launch intent,
 * using the first preloaded native ad and the config that InterstitialAdDataManager holds for that
 * unit. onCreate looks up the views and finishes at once when the unit id or ads are missing.
 * Otherwise it applies the unit config (inquiry buttons, optional feed link, compare-price color),
 * binds the ad as either a product (CPS) layout with prices or a title and description layout, and
 * wires the click handlers. onResume fills the feed link title with the available base reward, and
 * onPause clears the reward manager. onDestroy unregisters the close listener and reports the
 * close to the ad listener.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.zenvitec.buzzad.benefit.BaseRewardManager;
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.config.ConfigurableFeature;
import com.zenvitec.buzzad.benefit.config.UnitConfig;
import com.zenvitec.buzzad.benefit.core.extauth.ExtauthProviderConfig;
import com.zenvitec.buzzad.benefit.core.models.Ad;
import com.zenvitec.buzzad.benefit.core.models.Creative;
import com.zenvitec.buzzad.benefit.core.models.CreativeImage;
import com.zenvitec.buzzad.benefit.core.models.CreativeVideo;
import com.zenvitec.buzzad.benefit.core.models.Product;
import com.zenvitec.buzzad.benefit.presentation.extauth.ExtauthProviderManager;
import com.zenvitec.buzzad.benefit.presentation.extauth.ExtauthProviderManagerFactory;
import com.zenvitec.buzzad.benefit.presentation.interstitial.InterstitialAdConfig;
import com.zenvitec.buzzad.benefit.presentation.interstitial.InterstitialAdDataManager;
import com.zenvitec.buzzad.benefit.presentation.interstitial.InterstitialAdEventManager;
import com.zenvitec.buzzad.benefit.presentation.interstitial.InterstitialAdListener;
import com.zenvitec.buzzad.benefit.presentation.interstitial.InterstitialCloseEventListener;
import com.zenvitec.buzzad.benefit.presentation.interstitial.InterstitialToFeedLayout;
import com.zenvitec.buzzad.benefit.presentation.interstitial.R;
import com.zenvitec.buzzad.benefit.presentation.interstitial.bi.InterstitialEventTracker;
import com.zenvitec.buzzad.benefit.presentation.media.CtaViewFrame;
import com.zenvitec.buzzad.benefit.presentation.media.MediaView;
import com.zenvitec.buzzad.benefit.presentation.media.TickerView;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdViewBinder;
import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator;
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint;
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult;
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecTheme;
import com.zenvitec.buzzad.benefit.presentation.theme.CtaView;
import com.zenvitec.buzzad.benefit.util.InquiryManager;
import com.zenvitec.buzzad.benefit.utils.DeviceUtils;
import com.zenvitec.lib.BuzzLog;

import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * Reads its ad, config and listener from InterstitialAdDataManager by unit id, so that data must
 * be stored there before this activity is started with EXTRA_UNIT_ID.
 */
public class InterstitialAdDialog extends AppCompatActivity {

    /**
     * Intent extra key for the ad unit id; without it the activity finishes in onCreate.
     */
    public static final String EXTRA_UNIT_ID = "com.zenvitec.buzzad.benefit.presentation.interstitial.dialog.InterstitialAdDialog.EXTRA_UNIT_ID";

    private View backgroundView;
    private NativeAdView nativeAdView;
    private MediaView mediaView;
    private ViewGroup nonCpsLayout;
    private ImageView iconImageView;
    private TextView titleTextView;
    private TextView descriptionTextView;
    private View nonCpsInquiryButton;
    private ViewGroup cpsLayout;
    private TextView priceTextView;
    private TextView originalPriceTextView;
    private TextView discountPercentageTextView;
    private TextView comparePriceButton;
    private View cpsInquiryButton;
    private CtaView ctaView;
    private LinearLayout linkViewContainer;
    private TickerView tickerView;
    private View closeButton;
    /**
     * Read from the intent in onCreate and reused by the inquiry page, the navigator entry point
     * and the event tracker.
     */
    private String unitId;
    @Nullable
    private String feedUnitId;

    /**
     * Set from the unit config in applyAdConfig; when null, the feed link is never added and its
     * click handler does nothing.
     */
    private BuzzAdNavigator buzzAdNavigator;

    /**
     * Fetched lazily on the first setNavigationTitleText call, so it stays null (and onPause skips
     * clear) until a feed link title has been requested.
     */
    private BaseRewardManager rewardManager;
    /**
     * Created in onCreate only after the unit id and ads are confirmed, and before applyAdConfig,
     * which may track a show event through it.
     */
    private InterstitialEventTracker eventTracker;

    /**
     * Fetched before the early-finish check, so onDestroy notifies it even when no ad was bound.
     */
    private InterstitialAdListener adListener;

    /**
     * Lets other code close this dialog by a request through InterstitialAdEventManager; it routes
     * to the overridden finish, so the exit animation is skipped as well.
     */
    private final InterstitialCloseEventListener closeEventListener = new InterstitialCloseEventListener() {
        @Override
        public void onAdCloseRequest() {
            finish();
        }
    };

    private ExtauthProviderManager extauthProviderManager;

    /**
     * Leaves extauthProviderManager null when the feature config or its factory is absent; both ad
     * event callbacks check for null before using it.
     */
    private void initExtauthProviderManager() {
        ExtauthProviderConfig extauthProviderConfig = BuzzAdBenefitBase.getInstance().getConfig().getFeatureConfig(
                ConfigurableFeature.EXTAUTH_PROVIDER,
                ExtauthProviderConfig.class
        );
        if (extauthProviderConfig != null) {
            ExtauthProviderManagerFactory extauthProviderManagerFactory = extauthProviderConfig.extauthProviderManagerFactory;
            if (extauthProviderManagerFactory != null) {
                // The manager is tied to this activity's lifecycle but built with the application
                // context.
                extauthProviderManager = extauthProviderManagerFactory.getProviderManager(
                        getApplicationContext(), getLifecycle()
                );
            }
        }
    }

    private void registerCloseEventListener() {
        InterstitialAdEventManager.registerInterstitialCloseEventListener(closeEventListener);
    }

    private void unregisterCloseEventListener() {
        InterstitialAdEventManager.unregisterInterstitialCloseEventListener(closeEventListener);
    }

    @Nullable
    private String getUnitIdFromIntent() {
        return getIntent().getStringExtra(EXTRA_UNIT_ID);
    }

    private InterstitialAdConfig getInterstitialAdConfig(@NonNull String unitId) {
        return InterstitialAdDataManager.getInstance().getConfig(unitId);
    }

    private void bindClickListeners() {
        // Each handler here relies on fields set earlier in onCreate, such as unitId and
        // buzzAdNavigator, so this runs after applyAdConfig.
        linkViewContainer.setOnClickListener(createLinkClickListener());
        backgroundView.setOnClickListener(createEmptyClickListener());
        closeButton.setOnClickListener(createCloseClickListener());
        nonCpsInquiryButton.setOnClickListener(createInquiryClickListener());
        cpsInquiryButton.setOnClickListener(createInquiryClickListener());
    }

    private View.OnClickListener createLinkClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The feed link is only added when a navigator exists, so this guard covers a tap
                // on the empty container.
                if (buzzAdNavigator != null) {
                    // Tracked before navigating, and only when a navigator exists, so a tap that
                    // goes nowhere records no click.
                    trackClickEvent();
                    buzzAdNavigator.setEntryPoint(new EntryPoint(EntryPoint.Type.INTERSTITIAL, unitId));
                    buzzAdNavigator.open(InterstitialAdDialog.this);
                }
            }
        };
    }

    private View.OnClickListener createEmptyClickListener() {
        // Giving the background a listener makes it clickable, so taps on it are consumed and do
        // nothing.
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Do nothing
            }
        };
    }

    private View.OnClickListener createCloseClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        };
    }

    private View.OnClickListener createInquiryClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InquiryManager.showInquiryPage(InterstitialAdDialog.this, unitId);
            }
        };
    }

    private void applyAdConfig(InterstitialAdConfig interstitialAdConfig) {
        // With no config, the inquiry buttons keep their layout visibility, no feed link is shown
        // and the compare-price color is left as is.
        if (interstitialAdConfig == null) {
            return;
        }

        // Both layouts' inquiry buttons are set together; bindNativeAd later overrides the
        // visibility of whichever layout it hides.
        if (interstitialAdConfig.isInquiryButtonEnabled()) {
            nonCpsInquiryButton.setVisibility(View.VISIBLE);
            cpsInquiryButton.setVisibility(View.VISIBLE);
        } else {
            nonCpsInquiryButton.setVisibility(View.GONE);
            cpsInquiryButton.setVisibility(View.GONE);
        }
        buzzAdNavigator = interstitialAdConfig.getBuzzAdNavigator();
        if (buzzAdNavigator != null) {
            // The feed link view is created per dialog and styled with the unit's interstitial
            // theme before it is attached.
            InterstitialToFeedLayout interstitialToFeedLayout = new InterstitialToFeedLayout(getBaseContext());
            interstitialToFeedLayout.setBuzzAdTheme(interstitialAdConfig.getBuzzAdInterstitialTheme());
            linkViewContainer.addView(interstitialToFeedLayout);
            // The show event is recorded only when the feed link is actually added.
            trackShowEvent();
            linkViewContainer.setVisibility(View.VISIBLE);
        }
        // The theme is cast to ZenvitecTheme. Its primary color value is resolved as a color
        // resource through ContextCompat.
        comparePriceButton.setTextColor(ContextCompat.getColor(
                this,
                ((ZenvitecTheme) interstitialAdConfig.getBuzzAdInterstitialTheme()).getColorPrimary()
        ));
    }

    @Nullable
    private String getFeedUnitId() {
        // Yields null when the SDK has no feed config; onResume then leaves the feed link title
        // untouched.
        UnitConfig feedConfig = BuzzAdBenefitBase.getInstance().config.getFeedConfig();
        if (feedConfig != null) {
            return feedConfig.getUnitId();
        }
        return null;
    }

    private void setNavigationTitleText(@NonNull String feedUnitId, @NonNull TextView navigationTitle) {
        if (rewardManager == null) {
            rewardManager = BuzzAdBenefitBase.getInstance().getBenefitBaseComponent().baseRewardManager();
        }
        // The title is set in a callback from the reward manager. For a reward of 0 the plain link
        // text is used; for a reward of 50 the format string receives 50 as its argument.
        rewardManager.getAvailableFeedBaseReward(feedUnitId, reward -> {
            if (reward < 1) {
                navigationTitle.setText(R.string.buzz_interstitial_link_to_feed);
            } else {
                navigationTitle.setText(String.format(Locale.ROOT, getString(R.string.buzz_interstitial_link_to_feed_with_base_reward), reward));
            }
        });
    }

    private void bindNativeAd(NativeAd nativeAd) {
        // A null ad leaves every view in its layout state and registers no ad listener.
        if (nativeAd == null) {
            return;
        }
        Ad ad = nativeAd.getAd();
        // Media sizing runs first, so the wrapper's layout params are settled before the binder
        // attaches media.
        adjustMediaLayout(ad.getCreative());
        tickerView.bind(nativeAdView, nativeAd);
        NativeAdViewBinder.Builder builder = new NativeAdViewBinder.Builder(nativeAdView, mediaView);
        // CPS ads hide the title, description and icon group and show the price group; other ads
        // do the reverse.
        if (ad.isCps()) {
            setNonCpsVisibility(View.GONE);
            setCpsVisibility(View.VISIBLE);
            Product product = ad.getProduct();
            if (product != null) {
                if (product.getDiscountedPrice() != null) {
                    // The original price gets a strike-through as soon as a discounted price
                    // exists, even when no discount is finally shown.
                    originalPriceTextView.setPaintFlags(originalPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    int discountPercentage = 0;
                    // The percentage is only computed when the discounted price is lower. For
                    // example, price 10000 and discounted 7500 give (2500 / 10000) * 100 = 25,
                    // shown as "25%"; price 10000 and discounted 9996 give 0.04, which rounds to
                    // 0, so the single-price branch runs.
                    if (product.getPrice() > product.getDiscountedPrice()) {
                        discountPercentage = Math.round((product.getPrice() - product.getDiscountedPrice().floatValue()) / product.getPrice() * 100.0F);
                    }
                    if (discountPercentage > 0) {
                        priceTextView.setText(formatPrice(product.getDiscountedPrice().longValue()));
                        // The price is cast to long, so any fraction is dropped before formatting.
                        originalPriceTextView.setText(formatPrice((long) product.getPrice()));
                        discountPercentageTextView.setText(String.format(Locale.ROOT, "%d%%", discountPercentage));
                        discountPercentageTextView.setVisibility(View.VISIBLE);
                    } else {
                        priceTextView.setText(formatPrice((long) product.getPrice()));
                        // Clearing the text keeps a stale original price from showing when no
                        // discount applies.
                        originalPriceTextView.setText("");
                        discountPercentageTextView.setVisibility(View.GONE);
                    }
                } else {
                    priceTextView.setText(formatPrice((long) product.getPrice()));
                    originalPriceTextView.setText("");
                    discountPercentageTextView.setVisibility(View.GONE);
                }
                // The compare-price button appears only for a non-empty price check URL.
                if (!TextUtils.isEmpty(product.getPriceCheckUrl())) {
                    comparePriceButton.setVisibility(View.VISIBLE);
                    comparePriceButton.setPaintFlags(comparePriceButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    comparePriceButton.setOnClickListener(view -> {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(product.getPriceCheckUrl()));
                        // NEW_TASK opens the URL in a separate task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            BuzzLog.e("InterstitialAdDialog", "comparePriceButton.setOnClickListener", e);
                            Toast.makeText(InterstitialAdDialog.this, getString(com.zenvitec.buzzad.browser.R.string.bz_browser_error_browser), Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    comparePriceButton.setVisibility(View.GONE);
                }
            }
            // The price views are made clickable alongside the CTA, so a tap on them counts as an
            // ad click through the binder.
            builder.ctaView(ctaView)
                    .addClickableView(originalPriceTextView)
                    .addClickableView(priceTextView)
                    .addClickableView(discountPercentageTextView);
            // The CPS description is only made clickable outside portrait, and only if the current
            // layout contains it.
            if (!DeviceUtils.isScreenOrientationPortrait(getResources())) {
                View cpsDescription = findViewById(R.id.cpsDescription);
                if (cpsDescription != null) {
                    builder.addClickableView(cpsDescription);
                }
            }
        } else {
            setNonCpsVisibility(View.VISIBLE);
            setCpsVisibility(View.GONE);
            builder.titleTextView(titleTextView)
                    .descriptionTextView(descriptionTextView)
                    .iconImageView(iconImageView)
                    .ctaView(ctaView);
        }

        // The listener is added before the binder binds the ad. It reads extauthProviderManager at
        // event time, so the manager being created later in onCreate still takes effect.
        nativeAd.addNativeAdEventListener(new NativeAdEventListener() {
            @Override
            public void onImpressed(@NotNull NativeAd nativeAd) {}

            @Override
            public void onClicked(@NotNull NativeAd nativeAd) {
                // On a click, a point history message is requested only for ads whose action type
                // is for the client; on participation it is requested for every ad.
                if (nativeAd.getAd().isActionTypeForClient() && extauthProviderManager != null) {
                    extauthProviderManager.requestPointHistoryMessage(nativeAdView, nativeAd.getAd());
                }
            }

            @Override
            public void onRewardRequested(@NotNull NativeAd nativeAd) {}
            @Override
            public void onRewarded(@NotNull NativeAd nativeAd, @Nullable RewardResult nativeAdRewardResult) {}

            @Override
            public void onParticipated(@NotNull NativeAd nativeAd) {
                if (extauthProviderManager != null) {
                    extauthProviderManager.requestPointHistoryMessage(nativeAdView, nativeAd.getAd());
                }
            }
        });

        // Binding last lets the builder include every view chosen above.
        builder.build().bind(nativeAd);
    }

    /**
     * The inquiry button is included here, so a VISIBLE call shows it even when the config
     * disabled it in applyAdConfig.
     */
    private void setNonCpsVisibility(int visibility) {
        nonCpsLayout.setVisibility(visibility);
        iconImageView.setVisibility(visibility);
        titleTextView.setVisibility(visibility);
        descriptionTextView.setVisibility(visibility);
        nonCpsInquiryButton.setVisibility(visibility);
    }

    private void setCpsVisibility(int visibility) {
        cpsLayout.setVisibility(visibility);
        cpsInquiryButton.setVisibility(visibility);
    }

    private String formatPrice(long price) {
        // Uses the device locale for the price format, unlike the discount text, which uses
        // Locale.ROOT.
        return String.format(Locale.getDefault(), getString(R.string.buzz_interstitial_cps_unit), price);
    }

    private void adjustMediaLayout(@Nullable Creative creative) {
        // Only landscape is adjusted; in portrait the layout's own params are kept.
        if (creative == null || nativeAdView == null || DeviceUtils.isScreenOrientationPortrait(getResources())) {
            return;
        }

        ViewGroup wrapperViewGroup = nativeAdView.findViewById(R.id.media_view_container_wrapper);
        if (wrapperViewGroup == null) {
            return;
        }
        ConstraintLayout.LayoutParams mediaViewContainerLayoutParams = (ConstraintLayout.LayoutParams) wrapperViewGroup.getLayoutParams();
        // In a ConstraintLayout, a size of 0 means match constraints. Images and vertical videos
        // wrap their width and stretch their height; all other creatives stretch their width and
        // wrap their height.
        if (creative instanceof CreativeImage || (creative instanceof CreativeVideo && CreativeVideo.TemplateType.VERTICAL.equals(((CreativeVideo) creative).getTemplateType()))) {
            mediaViewContainerLayoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            mediaViewContainerLayoutParams.height = 0;
        } else {
            mediaViewContainerLayoutParams.width = 0;
            mediaViewContainerLayoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        }
        wrapperViewGroup.setLayoutParams(mediaViewContainerLayoutParams);
    }

    private void trackShowEvent() {
        eventTracker.trackEvent(InterstitialEventTracker.EventType.INTERSTITIAL_SHOW, InterstitialEventTracker.EventName.FEED_ENTRY);
    }

    private void trackClickEvent() {
        eventTracker.trackEvent(InterstitialEventTracker.EventType.INTERSTITIAL_CLICK, InterstitialEventTracker.EventName.FEED_ENTRY);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buzz_interstitial_fragment_interstitial_ad);
        backgroundView = findViewById(R.id.background);
        nativeAdView = findViewById(R.id.nativeAdView);
        mediaView = findViewById(R.id.adMediaView);
        CtaViewFrame ctaViewFrame = findViewById(R.id.ctaViewFrame);
        ctaView = ctaViewFrame.getCtaView();
        tickerView = findViewById(R.id.adTickerView);
        linkViewContainer = findViewById(R.id.linkViewContainer);
        closeButton = findViewById(R.id.closeButton);
        nonCpsLayout = findViewById(R.id.excpsLayout);
        titleTextView = findViewById(R.id.adTitleText);
        iconImageView = findViewById(R.id.adIconImage);
        descriptionTextView = findViewById(R.id.adDescriptionText);
        nonCpsInquiryButton = findViewById(R.id.inquiryButtonInExcpsLayout);
        cpsLayout = findViewById(R.id.cpsLayout);
        priceTextView = findViewById(R.id.priceText);
        originalPriceTextView = findViewById(R.id.originalPriceText);
        discountPercentageTextView = findViewById(R.id.discountPercentageText);
        comparePriceButton = findViewById(R.id.comparePriceButton);
        cpsInquiryButton = findViewById(R.id.inquiryButtonInCpsLayout);

        // The ads are looked up before the null check, so the data manager may be asked for a null
        // unit id.
        unitId = getUnitIdFromIntent();
        adListener = InterstitialAdDataManager.getInstance().getInterstitialAdEventListener();
        List<NativeAd> nativeAds = InterstitialAdDataManager.getInstance().getNativeAds(unitId);
        // Finishing here skips tracker creation, binding and listener registration; onDestroy
        // still runs its unregister and close notification.
        if (unitId == null || nativeAds == null || nativeAds.isEmpty()) {
            finish();
            return;
        }
        eventTracker = new InterstitialEventTracker(unitId);

        // Stored for onResume, which may run several times over the activity's life.
        feedUnitId = getFeedUnitId();
        // Config is applied before binding because it sets the inquiry button visibility that
        // setNonCpsVisibility and setCpsVisibility then override per ad type.
        applyAdConfig(getInterstitialAdConfig(unitId));
        // Only the first ad in the list is shown.
        bindNativeAd(nativeAds.get(0));
        bindClickListeners();
        registerCloseEventListener();
        registerCloseEventListener();
        initExtauthProviderManager();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The title view belongs to the feed link layout and is looked up each time; it is null
        // when no feed link was added.
        TextView navigationTitle = findViewById(R.id.navigationTitleText);
        if (feedUnitId != null && navigationTitle != null) {
            // Runs on every resume, so the reward text is fetched again after returning from the
            // feed or a browser.
            setNavigationTitleText(feedUnitId, navigationTitle);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Null until a feed link title has been requested.
        if (rewardManager != null) {
            rewardManager.clear();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterCloseEventListener();
        // Reports the close whenever the activity is destroyed, whichever path closed it.
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Zero resource ids remove the exit animation, and every close path goes through this
        // override.
        overridePendingTransition(0, 0);
    }
}
