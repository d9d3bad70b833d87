/*
 * Shows the interstitial ads of one unit, whose id comes in the launching intent, as a
 * horizontally snapping list above a background that closes the screen when tapped. onCreate reads
 * the unit's ads, config, listener and tracker from InterstitialAdDataManager, then builds the
 * list. In portrait each item carries its own details, filled by bindItemView. In landscape a
 * scaling layout manager is used, and the snapped ad's details are copied into a shared sheet
 * layout by bindSheetView whenever the snapped position changes. Every close path goes through
 * finish; onDestroy then unregisters the close listener and reports onAdClosed.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial.sheet;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvitec.buzzad.benefit.BaseRewardManager;
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.config.ConfigurableFeature;
import com.zenvitec.buzzad.benefit.config.UnitConfig;
import com.zenvitec.buzzad.benefit.core.extauth.ExtauthProviderConfig;
import com.zenvitec.buzzad.benefit.core.models.Ad;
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
import com.zenvitec.buzzad.benefit.presentation.interstitial.ScaleLinearLayoutManager;
import com.zenvitec.buzzad.benefit.presentation.interstitial.bi.InterstitialEventTracker;
import com.zenvitec.buzzad.benefit.presentation.media.CtaViewFrame;
import com.zenvitec.buzzad.benefit.presentation.media.MediaView;
import com.zenvitec.buzzad.benefit.presentation.media.TickerView;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdViewBinder;
import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator;
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint;
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecTheme;
import com.zenvitec.buzzad.benefit.presentation.theme.CtaView;
import com.zenvitec.buzzad.benefit.util.InquiryManager;
import com.zenvitec.buzzad.benefit.utils.DeviceUtils;
import com.zenvitec.lib.BuzzLog;

import java.util.List;
import java.util.Locale;

public class InterstitialAdBottomSheet extends AppCompatActivity {

    /**
     * AdEventForwarder reads this through the adapter. It stays null unless the EXTAUTH_PROVIDER
     * feature config provides a factory, so every reader must null-check it.
     */
    ExtauthProviderManager extauthProviderManager;
    private ViewGroup backgroundLayout;
    private ViewGroup bottomSheetLayout;
    private RecyclerView recyclerView;

    private String unitId;
    private String feedUnitId;
    private InterstitialAdListener adListener;
    private InterstitialEventTracker eventTracker;
    private InterstitialAdConfig config;
    /**
     * Starts at -1, which is never a real adapter position, so the first snapped view found always
     * counts as a change and gets bound.
     */
    private int currentPosition = -1;
    private BaseRewardManager baseRewardManager;

    /**
     * Kept as a single final instance so the listener registered in onCreate is the same object
     * unregistered in onDestroy.
     */
    private final InterstitialCloseEventListener closeEventListener = new InterstitialCloseEventListener() {
        @Override
        public void onAdCloseRequest() {
            finish();
        }
    };

    /**
     * Launchers must put the unit id under this key; without it onCreate finishes at once.
     */
    public static final String EXTRA_UNIT_ID = "com.zenvitec.buzzad.benefit.presentation.interstitial.sheet.InterstitialAdBottomSheet.EXTRA_UNIT_ID";

    /**
     * Either the feature config or its factory may be absent, and then the manager stays null.
     * When present, the manager gets the application context and this activity's lifecycle.
     */
    private void initExtauthProvider() {
        ExtauthProviderConfig extauthProviderConfig = BuzzAdBenefitBase.getInstance().getConfig().getFeatureConfig(ConfigurableFeature.EXTAUTH_PROVIDER, ExtauthProviderConfig.class);
        if (extauthProviderConfig != null) {
            ExtauthProviderManagerFactory extauthProviderManagerFactory = extauthProviderConfig.extauthProviderManagerFactory;
            if (extauthProviderManagerFactory != null) {
                extauthProviderManager = extauthProviderManagerFactory.getProviderManager(getApplicationContext(), getLifecycle());
            }
        }
    }

    private void setBackgroundClickListener() {
        backgroundLayout.setOnClickListener(createBackgroundClickListener());
    }

    private void registerCloseEventListener() {
        InterstitialAdEventManager.registerInterstitialCloseEventListener(closeEventListener);
    }

    private void unregisterCloseEventListener() {
        InterstitialAdEventManager.unregisterInterstitialCloseEventListener(closeEventListener);
    }

    @Nullable
    private String getUnitId() {
        return getIntent().getStringExtra(EXTRA_UNIT_ID);
    }

    private View.OnClickListener createBackgroundClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
    }

    /**
     * A null ad list closes the screen. An empty list is not treated specially. The adapter and
     * snap helper are attached before the list is submitted, and the layout manager is then chosen
     * by screen orientation.
     */
    private void setupRecyclerView() {
        List<NativeAd> nativeAds = InterstitialAdDataManager.getInstance().getNativeAds(unitId);
        if (nativeAds == null) {
            finish();
            return;
        }

        ListAdapter<NativeAd, RecyclerView.ViewHolder> adapter = createAdapter();
        recyclerView.setAdapter(adapter);

        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);

        adapter.submitList(nativeAds);

        if (DeviceUtils.isScreenOrientationPortrait(getResources())) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);

            RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL) {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // Leaves no divider after the last item. With three items, positions 0 and 1
                    // get the divider offset and position 2 gets an empty rect.
                    if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
                        outRect.setEmpty();
                    } else {
                        super.getItemOffsets(outRect, view, parent, state);
                    }
                }
            };

            ((DividerItemDecoration) itemDecoration).setDrawable(
                    ContextCompat.getDrawable(
                            recyclerView.getContext(),
                            R.drawable.buzz_interstitial_view_bottom_sheet_divider
                    )
            );
            recyclerView.addItemDecoration(itemDecoration);
        } else {
            // Landscape uses the scaling manager and binds the sheet from scroll events, since
            // items here rely on the shared sheet layout for their details.
            final ScaleLinearLayoutManager scaleLayoutManager = new ScaleLinearLayoutManager(recyclerView.getContext());
            recyclerView.setLayoutManager(scaleLayoutManager);

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Runs on every scroll-state change; onSnapPositionChanged rebinds only when
                    // the snapped position really moved.
                    onSnapPositionChanged(snapHelper, scaleLayoutManager, adapter);
                }
            });

            // Nudges the list by one pixel so that a scroll-state change fires and the first
            // snapped ad is bound into the sheet without waiting for the user to scroll.
            recyclerView.smoothScrollBy(1, 0);
        }
    }

    /**
     * findSnapView gives null when nothing is laid out, and then nothing happens. The snapped
     * view's position indexes the adapter's current list. The view is cast to NativeAdView, so
     * item roots must be of that type.
     */
    private void onSnapPositionChanged(
            PagerSnapHelper pagerSnapHelper,
            RecyclerView.LayoutManager layoutManager,
            ListAdapter<NativeAd, RecyclerView.ViewHolder> listAdapter
    ) {
        // called when the scroll state changes.
        View snapView = pagerSnapHelper.findSnapView(layoutManager);
        if (snapView != null) {
            int lastPosition = currentPosition;
            currentPosition = layoutManager.getPosition(snapView);
            if (lastPosition != currentPosition) {
                // position changed!
                NativeAd nativeAd = listAdapter.getCurrentList().get(currentPosition);
                bindSheetView(nativeAd, (NativeAdView) snapView);
            }
        }
    }

    /**
     * Items count as the same only when they are the same object, so a new NativeAd with an equal
     * ad id is treated as a remove plus an insert. DiffUtil asks about contents only for pairs
     * that passed areItemsTheSame.
     */
    private ListAdapter<NativeAd, RecyclerView.ViewHolder> createAdapter() {
        return new InterstitialAdPagerAdapter(this, new DiffUtil.ItemCallback<NativeAd>() {

            private boolean isSameInstance(@NonNull NativeAd oldItem, @NonNull NativeAd newItem) {
                return oldItem == newItem;
            }

            private boolean hasSameId(@NonNull NativeAd oldItem, @NonNull NativeAd newItem) {
                return oldItem.getAd().getId() == newItem.getAd().getId();
            }

            @Override
            public boolean areItemsTheSame(@NonNull NativeAd oldItem, @NonNull NativeAd newItem) {
                return isSameInstance(oldItem, newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull NativeAd oldItem, @NonNull NativeAd newItem) {
                return hasSameId(oldItem, newItem);
            }
        });
    }

    /**
     * Binds one full pager item using views found inside it. CPS ads swap the icon, title and
     * description for the price layout and make the price texts extra click targets. Other ads
     * bind title, description and icon. Both cases then set up the ticker, inquiry button and feed
     * link.
     */
    void bindItemView(NativeAd nativeAd, NativeAdView nativeAdView) {
        Context context = nativeAdView.getContext();

        MediaView adMediaView = nativeAdView.findViewById(R.id.ad_media_view);
        TextView descriptionTextView = nativeAdView.findViewById(R.id.ad_description_text);
        CtaViewFrame ctaViewFrame = nativeAdView.findViewById(R.id.ctaViewFrame);
        CtaView ctaView = ctaViewFrame.getCtaView();
        TickerView tickerView = nativeAdView.findViewById(R.id.ad_ticker_view);
        ImageView inquiryButton = nativeAdView.findViewById(R.id.interstitial_ad_inquiry_button);
        LinearLayout linkViewContainer = nativeAdView.findViewById(R.id.linkViewContainer);

        TextView titleTextView = nativeAdView.findViewById(R.id.ad_title_text);
        ImageView adIconView = nativeAdView.findViewById(R.id.ad_icon_image);

        ViewGroup cpsLayout = nativeAdView.findViewById(R.id.cpsLayout);
        TextView discountedPriceText = nativeAdView.findViewById(R.id.discountedPriceText);
        TextView originalPriceText = nativeAdView.findViewById(R.id.originalPriceText);
        TextView discountedPercentageText = nativeAdView.findViewById(R.id.discountPercentageText);
        TextView comparePriceButton = nativeAdView.findViewById(R.id.comparePriceButton);

        NativeAdViewBinder.Builder builder = new NativeAdViewBinder.Builder(nativeAdView, adMediaView);

        Ad ad = nativeAd.getAd();
        if (ad.isCps()) {
            adIconView.setVisibility(View.GONE);
            titleTextView.setVisibility(View.GONE);
            descriptionTextView.setVisibility(View.GONE);
            cpsLayout.setVisibility(View.VISIBLE);

            updateCpsLayout(ad, originalPriceText, discountedPriceText, discountedPercentageText, comparePriceButton);

            builder.ctaView(ctaView)
                    .addClickableView(originalPriceText)
                    .addClickableView(discountedPriceText)
                    .addClickableView(discountedPercentageText);
        } else {
            adIconView.setVisibility(View.VISIBLE);
            titleTextView.setVisibility(View.VISIBLE);
            descriptionTextView.setVisibility(View.VISIBLE);
            cpsLayout.setVisibility(View.GONE);

            builder.titleTextView(titleTextView)
                    .descriptionTextView(descriptionTextView)
                    .iconImageView(adIconView)
                    .ctaView(ctaView);

        }
        // Built only after the branch has added its views, so the views added there are the ones
        // bound and made clickable.
        builder.build().bind(nativeAd);

        tickerView.bind(nativeAdView, nativeAd);
        setupInquiryButton(inquiryButton, nativeAd.getUnitId());
        setupLinkView(linkViewContainer, nativeAd);
    }

    /**
     * Does nothing when the ad has no product. Discount rate = round((price - discounted) / price
     * * 100): price 20000 and discounted 15000 give 25, shown as "25%". Price 1000 and discounted
     * 996 give 0.4, which rounds to 0 and is shown as no discount. A discounted price at or above
     * the price also gives 0. Then only the plain price shows, the original text is blanked and
     * the percentage is hidden.
     */
    private void updateCpsLayout(@NonNull Ad ad, TextView originalPriceText, TextView discountedPriceText, TextView discountedPercentageText, TextView comparePriceButton) {
        Product product = ad.getProduct();
        if (product != null) {
            if (product.getDiscountedPrice() != null) {
                // Set whenever a discounted price exists, even if the rate later proves 0; the
                // original text is then empty, so nothing shows struck through.
                originalPriceText.setPaintFlags(originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                int discountRate = 0;
                if (product.getPrice() > product.getDiscountedPrice()) {
                    discountRate = Math.round((product.getPrice() - product.getDiscountedPrice().floatValue()) / product.getPrice() * 100);
                }

                if (discountRate > 0) {
                    discountedPriceText.setText(formatPrice(product.getDiscountedPrice().longValue()));
                    originalPriceText.setText(formatPrice((long) product.getPrice()));
                    discountedPercentageText.setText(String.format(Locale.ROOT, "%d%%", discountRate));
                    discountedPercentageText.setVisibility(View.VISIBLE);
                } else {
                    discountedPriceText.setText(formatPrice((long) product.getPrice()));
                    originalPriceText.setText("");
                    discountedPercentageText.setVisibility(View.GONE);
                }
            } else {
                discountedPriceText.setText(formatPrice((long) product.getPrice()));
                originalPriceText.setText("");
                discountedPercentageText.setVisibility(View.GONE);
            }

            // The compare button shows only for a non-empty price-check URL, colored with the
            // interstitial theme's primary color and underlined.
            if (!TextUtils.isEmpty(product.getPriceCheckUrl())) {
                comparePriceButton.setVisibility(View.VISIBLE);

                // The interstitial theme must be a ZenvitecTheme for this cast to succeed.
                int buttonTextColor = ContextCompat.getColor(this, ((ZenvitecTheme) config.getBuzzAdInterstitialTheme()).getColorPrimary());
                comparePriceButton.setTextColor(buttonTextColor);
                comparePriceButton.setPaintFlags(comparePriceButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                // Opens the URL in whatever activity handles ACTION_VIEW, as a new task. If none
                // exists, it logs and shows a browser-error toast instead of crashing.
                comparePriceButton.setOnClickListener((view) -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(product.getPriceCheckUrl()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        this.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        BuzzLog.e("InterstitialAdBottomSheet", "updateCpsLayout", e);
                        Toast.makeText(this, getString(com.zenvitec.buzzad.browser.R.string.bz_browser_error_browser), Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                comparePriceButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Formats a whole-number price into the unit's price string resource using the device's
     * default locale.
     */
    private String formatPrice(long price) {
        return String.format(
                Locale.getDefault(),
                this.getString(R.string.buzz_interstitial_cps_unit),
                price
        );
    }

    /**
     * Binds only the media view of an item, without text, icon or CTA views.
     */
    void bindMediaView(NativeAd nativeAd, NativeAdView nativeAdView) {
        MediaView adMediaView = nativeAdView.findViewById(R.id.ad_media_view);
        new NativeAdViewBinder.Builder(nativeAdView, adMediaView).build().bind(nativeAd);
    }

    /**
     * The media view comes from the snapped item. Text, icon, CTA, inquiry and link views come
     * from the shared bottomSheetLayout, the ticker from backgroundLayout, and the CPS views from
     * the activity's whole hierarchy. Unlike bindItemView, the CTA is set before the branch for
     * both ad kinds, and the CPS description is also made clickable.
     */
    private void bindSheetView(NativeAd nativeAd, NativeAdView nativeAdView) {
        Context context = nativeAdView.getContext();
        MediaView adMediaView = nativeAdView.findViewById(R.id.ad_media_view);
        TextView descriptionTextView = bottomSheetLayout.findViewById(R.id.ad_description_text);
        TextView titleTextView = bottomSheetLayout.findViewById(R.id.ad_title_text);
        ImageView adIconView = bottomSheetLayout.findViewById(R.id.ad_icon_image);
        ImageView inquiryButton = bottomSheetLayout.findViewById(R.id.interstitial_ad_inquiry_button);
        LinearLayout linkViewContainer = bottomSheetLayout.findViewById(R.id.linkViewContainer);
        CtaViewFrame ctaViewFrame = bottomSheetLayout.findViewById(R.id.ctaViewFrame);
        CtaView ctaView = ctaViewFrame.getCtaView();
        TickerView tickerView = backgroundLayout.findViewById(R.id.ad_ticker_view);

        ViewGroup cpsLayout = findViewById(R.id.cpsLayout);
        TextView discountedPriceText = findViewById(R.id.discountedPriceText);
        TextView originalPriceText = findViewById(R.id.originalPriceText);
        TextView discountedPercentageText = findViewById(R.id.discountPercentageText);
        TextView comparePriceButton = findViewById(R.id.comparePriceButton);
        TextView cpsDescription = findViewById(R.id.cpsDescription);

        NativeAdViewBinder.Builder builder = new NativeAdViewBinder.Builder(nativeAdView, adMediaView)
                .ctaView(ctaView);

        Ad ad = nativeAd.getAd();
        if (ad.isCps()) {
            titleTextView.setVisibility(View.GONE);
            adIconView.setVisibility(View.GONE);
            descriptionTextView.setVisibility(View.GONE);
            cpsLayout.setVisibility(View.VISIBLE);

            updateCpsLayout(ad, originalPriceText, discountedPriceText, discountedPercentageText, comparePriceButton);

            builder.addClickableView(originalPriceText)
                    .addClickableView(discountedPriceText)
                    .addClickableView(discountedPercentageText)
                    .addClickableView(cpsDescription);
        } else {
            titleTextView.setVisibility(View.VISIBLE);
            adIconView.setVisibility(View.VISIBLE);
            descriptionTextView.setVisibility(View.VISIBLE);
            cpsLayout.setVisibility(View.GONE);

            builder.descriptionTextView(descriptionTextView)
                    .titleTextView(titleTextView)
                    .iconImageView(adIconView);
        }
        builder.build().bind(nativeAd);

        tickerView.bind(nativeAdView, nativeAd);
        setupInquiryButton(inquiryButton, nativeAd.getUnitId());
        setupLinkView(linkViewContainer, nativeAd);

        // Redraws the shared sheet, whose content was replaced for the newly snapped ad.
        bottomSheetLayout.invalidate();
    }

    /**
     * Shown only when the unit config enables it. The click opens the inquiry page for the unit id
     * captured at bind time.
     */
    private void setupInquiryButton(View inquiryButton, String unitId) {
        if (config.isInquiryButtonEnabled()) {
            inquiryButton.setOnClickListener((view) -> {
                InquiryManager.showInquiryPage(inquiryButton.getContext(), unitId);
            });
            inquiryButton.setVisibility(View.VISIBLE);
        } else {
            inquiryButton.setVisibility(View.GONE);
        }
    }

    /**
     * Needs a navigator in the config, otherwise the link is hidden. Old children are removed
     * first so repeated binds don't stack links. Each bind also tracks one feed-entry show, so
     * every rebind counts again.
     */
    private void setupLinkView(ViewGroup linkViewContainer, NativeAd nativeAd) {
        BuzzAdNavigator navigator = this.config.getBuzzAdNavigator();
        if (navigator != null) {
            InterstitialToFeedLayout linkToFeedView = new InterstitialToFeedLayout(linkViewContainer.getContext());
            linkToFeedView.setBuzzAdTheme(config.getBuzzAdInterstitialTheme());

            linkViewContainer.removeAllViews();
            linkViewContainer.addView(linkToFeedView);
            trackFeedShow();

            linkViewContainer.setOnClickListener(createLinkClickListener(navigator, nativeAd));
            linkViewContainer.setVisibility(View.VISIBLE);
        } else {
            linkViewContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Gives null when no feed config exists, and onResume then skips loading the feed title.
     */
    @Nullable
    private String getFeedUnitId() {
        UnitConfig feedConfig = BuzzAdBenefitBase.getInstance().config.getFeedConfig();
        if (feedConfig != null) {
            return feedConfig.getUnitId();
        }
        return null;
    }

    /**
     * Gets the reward manager lazily on first use. A reward below 1 shows the plain link text, for
     * example 0. Otherwise the reward is formatted into the text, so 5 fills the resource's format
     * with 5.
     */
    private void loadFeedTitle(@NonNull String feedUnitId, @NonNull TextView navigationTitleText) {
        if (baseRewardManager == null) {
            baseRewardManager = BuzzAdBenefitBase.getInstance().getBenefitBaseComponent().baseRewardManager();
        }
        baseRewardManager.getAvailableFeedBaseReward(feedUnitId, (reward) -> {
            if (reward < 1) {
                navigationTitleText.setText(R.string.buzz_interstitial_link_to_feed);
            } else {
                String baseRewardText = String.format(Locale.ROOT, getString(R.string.buzz_interstitial_link_to_feed_with_base_reward), reward);
                navigationTitleText.setText(baseRewardText);
            }
        });
    }

    private void trackFeedShow() {
        eventTracker.trackEvent(InterstitialEventTracker.EventType.INTERSTITIAL_SHOW, InterstitialEventTracker.EventName.FEED_ENTRY);
    }

    private void trackFeedClick() {
        eventTracker.trackEvent(InterstitialEventTracker.EventType.INTERSTITIAL_CLICK, InterstitialEventTracker.EventName.FEED_ENTRY);
    }

    /**
     * On click, tracks a feed-entry click, tags the navigator's entry point as INTERSTITIAL with
     * the ad's unit id, and then opens it.
     */
    private View.OnClickListener createLinkClickListener(BuzzAdNavigator navigator, NativeAd nativeAd) {
        return new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (navigator != null) {
                    trackFeedClick();

                    navigator.setEntryPoint(new EntryPoint(EntryPoint.Type.INTERSTITIAL, nativeAd.getUnitId()));
                    navigator.open(view.getContext());
                }
            }
        };
    }

    /**
     * The layout must be set before any view lookup. A missing unit id stops setup before anything
     * else. config and eventTracker are assigned before setupRecyclerView, because binding reads
     * both. setupRecyclerView may itself finish when the unit has no ads.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.buzz_interstitial_view_pager_ads);

        this.unitId = getUnitId();
        if (this.unitId == null) {
            finish();
            return;
        }

        backgroundLayout = findViewById(R.id.bottom_sheet_background_layout);
        bottomSheetLayout = findViewById(R.id.bottom_sheet_layout);
        recyclerView = findViewById(R.id.recyclerView);

        adListener = InterstitialAdDataManager.getInstance().getInterstitialAdEventListener();
        eventTracker = new InterstitialEventTracker(unitId);
        this.feedUnitId = getFeedUnitId();
        this.config = InterstitialAdDataManager.getInstance().getConfig(unitId);

        initExtauthProvider();

        setBackgroundClickListener();
        setupRecyclerView();
        registerCloseEventListener();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The title view may be absent from the layout, so it is null-checked. The title is
        // reloaded on each resume because onPause clears the reward manager.
        TextView navigationTitleText = findViewById(R.id.navigationTitleText);
        if (feedUnitId != null && navigationTitleText != null) {
            loadFeedTitle(feedUnitId, navigationTitleText);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only clears a manager that loadFeedTitle has already created.
        if (baseRewardManager != null) {
            baseRewardManager.clear();
        }
    }

    @Override
    protected void onDestroy() {
        // Runs however the screen was closed. adListener is null if onCreate returned early or the
        // data manager had no listener, so the close callback is skipped then.
        super.onDestroy();
        unregisterCloseEventListener();

        if (adListener != null) {
            adListener.onAdClosed();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Disable Activity transition
        overridePendingTransition(0, 0);
    }
}
