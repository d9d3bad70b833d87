/*
 * Runs a two-page feed screen: a tab strip and pager whose page 0 lists ads and page 1 lists
 * shopping items, with headers above the tabs, an optional banner, a slide-in reward notification
 * area and an opt-in floating button. Setup needs two things: a config with field injection, which
 * come from init, and an inflated view. Both init and onViewCreated call observeViewModel and
 * setupViewsIfReady, and these return early until both are present, so whichever call comes second
 * does the work. The pager's child tab fragments are captured in onAttachFragment and each is
 * given the shared scroll listener, which passes scroll events on to the header, the overlay
 * banner and the button. Lifecycle callbacks add up stay time, send first-open and destroy events
 * under one session id, and pass resume, pause and destroy on to the banner.
 */
package com.zenvitec.buzzad.benefit.presentation.feed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.presentation.DailyRewardService;
import com.zenvitec.buzzad.benefit.config.ConfigurableFeature;
import com.zenvitec.buzzad.benefit.core.extauth.ExtauthProviderConfig;
import com.zenvitec.buzzad.benefit.presentation.ZenvitecTheme;
import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker;
import com.zenvitec.buzzad.benefit.presentation.extauth.ExtauthProviderManager;
import com.zenvitec.buzzad.benefit.presentation.feed.banner.FeedBannerAdEventListener;
import com.zenvitec.buzzad.benefit.presentation.feed.banner.FeedBannerAdView;
import com.zenvitec.buzzad.benefit.presentation.feed.config.FeedBannerConfig;
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.DailyRewardForFeedFragment;
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.DailyRewardForFeedViewModel;
import com.zenvitec.buzzad.benefit.presentation.feed.di.FeedComponentProvider;
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowCommand;
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowPopButton;
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowPopButtonHandler;
import com.zenvitec.buzzad.benefit.presentation.feed.header.FeedHeaderViewAdapter;
import com.zenvitec.buzzad.benefit.presentation.feed.header.ProfileFeedHeaderViewAdapter;
import com.zenvitec.buzzad.benefit.presentation.feed.tab.FeedTabAdFragment;
import com.zenvitec.buzzad.benefit.presentation.feed.tab.FeedTabCpsFragment;
import com.zenvitec.buzzad.benefit.presentation.feed.tab.FeedTabFragment;
import com.zenvitec.buzzad.benefit.presentation.feed.tab.FeedViewPager;
import com.zenvitec.buzzad.benefit.presentation.feed.viewmodel.FeedViewModel;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView;
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint;
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;
import com.zenvitec.buzzad.benefit.profile.util.BuzzUserProfileUtil;
import com.zenvitec.dagger.base.Injection;
import com.zenvitec.dagger.base.qualifier.AppId;
import com.zenvitec.lib.BuzzLog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Feed SDK's main Fragment.
 * It is divided into 2 tabs for ad content, shopping content, and each content is rendered through ViewPage and connected to the tab.
 */
public class FeedFragment extends Fragment implements NativeAdView.OnNativeAdEventListener {
    /**
     * Log tag, used only when a configured tab color resource cannot be resolved.
     */
    static final String TAG = FeedFragment.class.getSimpleName();

    // Interface
    public interface FeedEventListener {
        /**
         * Called when Feed is initialized
         * @param showProfileBanner indicates whether profile banner is shown
         */
        void onFeedInit(boolean showProfileBanner);
    }

    // Controller
    @Inject PrivacyPolicyManager privacyPolicyManager;

    // EventTracking
    @AppId
    @Inject String appId;
    /**
     * May be null; setupOptInButton then hides the button and never wires a click handler.
     */
    @Inject @Nullable OptInAndShowCommand optInAndShowCommand;
    @Inject FeedEventTracker feedEventTracker;
    @Inject FeedViewModelFactory feedViewModelFactory;
    @Inject DailyRewardService dailyRewardService;
    @Inject FeedRemoteConfigService feedRemoteConfigService;

    /**
     * Obtained in observeViewModel through the host activity's ViewModelProvider, so it belongs to
     * the activity rather than to this fragment's view. While it is null, init treats the fragment
     * as not yet set up and runs injection and setup again.
     */
    private FeedViewModel feedViewModel;
    // Registers its result launchers, so it is made while this fragment is initialised.
    private final DailyRewardForFeedFragment dailyRewardForFeedFragment = new DailyRewardForFeedFragment(this);
    /**
     * Built once, on the first successful observeViewModel, and kept when the view is recreated,
     * so a new view rebinds to the same instance.
     */
    private DailyRewardForFeedViewModel dailyRewardForFeedViewModel;
    private EntryPoint entryPoint;
    /**
     * Stays null until the first onResume calls trackFeedCreate. Tabs initialised before then
     * receive null, because initAdTab and initCpsTab copy whatever value this holds at that
     * moment.
     */
    private String sessionId = null;
    /**
     * Milliseconds summed over every resume-to-pause interval and reported once by
     * trackFeedDestroy.
     */
    private long stayDuration = 0; // Cumulative Feed Stay Time
    private long resumedTimeMillis; // Time of the last onResume
    /**
     * Keeps FEED_CREATE to a single event per fragment instance, even when onResume runs many
     * times.
     */
    private boolean firstOpenTracked = false;
    /**
     * Set only when the extauth feature config supplies a factory; while it is null, point history
     * requests are skipped.
     */
    private ExtauthProviderManager extauthProviderManager;

    /**
     * Set by init or restored from saved state in onCreate. Most setup paths check it for null
     * before using it.
     */
    private FeedConfig feedConfig;
    private FeedEventListener feedEventListener = null;
    private View rootView;
    /**
     * Assigned in onAttachFragment when the child manager attaches the page the adapter creates,
     * including pages restored after recreation. It is not assigned when the page is built.
     */
    private FeedTabFragment adTabFragment;
    /**
     * Assigned in onAttachFragment, like adTabFragment. It receives a full init only when the tab
     * UI is enabled.
     */
    private FeedTabFragment cpsTabFragment;
    private FeedHeaderViewAdapter headerAdapter; // Adapter of the header view above the tabs
    private TabLayout tabLayout; // Ad, shopping Feed type tab
    private ViewPager viewPager;
    private ViewGroup firstHeaderLayout;
    private ViewGroup secondHeaderLayout;
    private ViewGroup notificationLayout; // Top layout for base point notification animation
    private AppBarLayout appBarLayout;

    private View paddingView;
    private View headerView;

    private FeedBannerAdView bannerAdView;
    /**
     * A single listener handed to both tab fragments. It forwards each scroll to the host's header
     * listener, the overlay banner logic and the opt-in button; null targets are skipped. The
     * button receives only the first visible index.
     */
    private final FeedScrollListener feedScrollListener = (first, second) -> {
        // Call the customer's callback together when you get the onScroll event from the Feed.
        if (this.headerScrollListener != null) {
            this.headerScrollListener.onScroll(first, second);
        }
        if (this.overlayScrollListener != null) {
            this.overlayScrollListener.onScroll(first, second);
        }
        if (this.optInPopButton != null) {
            this.optInPopButton.onScroll(first);
        }
    };
    /**
     * Host-supplied listener, set through setFeedHeaderAnimationSettings.
     */
    private FeedScrollListener headerScrollListener = null;
    /**
     * Created only when an overlay banner is loaded; it slides the overlay in or out according to
     * the first visible index.
     */
    private FeedScrollListener overlayScrollListener = null;
    /**
     * Set when the overlay finishes sliding in. slideOutOverlay does nothing while this is null or
     * less than 2000 ms old, so after appearing the overlay stays for at least two seconds.
     */
    @Nullable private Long lastOverlayHideTime = null;
    private OptInAndShowPopButton optInPopButton;
    /**
     * Non-null while a listener is registered on the current app bar. onDestroyView resets it so
     * the next view's app bar gets its own listener.
     */
    @Nullable private AppBarLayout.OnOffsetChangedListener offsetChangedListener = null;

    // *******************************************************************************************
    // ************************************** Initialization **************************************
    // *******************************************************************************************

    private void injectFeedComponent(FeedConfig feedConfig) {
        // Looks up the feed component provider under a fixed key in the injection registry;
        // without SDK initialisation the lookup yields null and init fails fast.
        FeedComponentProvider feedComponentProvider = (FeedComponentProvider) Injection.INSTANCE.getProviderMap().get("BuzzAdBenefit");
        if (feedComponentProvider != null) {
            // Fills every @Inject field. This must happen before observeViewModel, which needs
            // feedViewModelFactory.
            feedComponentProvider.getFeedComponent(feedConfig).inject(this);
        } else {
            throw new IllegalStateException("BuzzAdBenefit must be initialized first");
        }
    }

    /**
     * Links pager and tabs in both directions, so swiping moves the tab indicator and tapping a
     * tab moves the pager; a separate listener then tracks page selections.
     */
    private void setupViewPager() {
        viewPager.setAdapter(createPagerAdapter());
        // A limit of 3 is more than the two pages, so once a page is created it is never torn down
        // for being offscreen.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        ((FeedViewPager) viewPager).setNestedScrollingEnabled(true);
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        // Puts the tab highlight on the pager's current page, because tab selection and pager
        // position are only linked by the listeners added just above.
        tabLayout.selectTab(tabLayout.getTabAt(viewPager.getCurrentItem()));

        // For example, zero feed items with at least one CPS ad opens the shopping page (index 1).
        // When feedViewModel is null the pager stays on its current item.
        if ((feedViewModel != null) && (!feedViewModel.hasFeedItems()) && feedViewModel.hasCpsAds()) {
            viewPager.setCurrentItem(1); // show shopping tab first when there are only CPS items
        }

        // Runs in addition to the TabLayout listener. It fires both for swipes and for tab taps,
        // because tab taps move the pager.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tracked before the relayout; position 0 becomes the ad-tab event and any other
                // position the shopping-tab event.
                trackTabClick(position);

                // Forces a fresh layout pass on the pager after every page change.
                viewPager.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Called from init after injection; onAttachFragment covers tabs that attach later.
     */
    private void initTabFragments(FeedConfig feedConfig) {
        initAdTab(feedConfig);
        initCpsTab(feedConfig);
    }

    private void initAdTab(FeedConfig feedConfig) {
        // A no-op until the tab is attached and injection has run. Whichever of onAttachFragment
        // and init happens last completes the setup.
        if (adTabFragment != null && feedViewModelFactory != null) {
            adTabFragment.init(feedConfig, feedScrollListener, feedViewModelFactory);
            adTabFragment.setOnNativeAdEventListener(this);
            adTabFragment.setSessionId(sessionId);
        }
    }

    private void initCpsTab(FeedConfig feedConfig) {
        if (cpsTabFragment != null && feedViewModelFactory != null) {
            // Without tab UI the shopping tab is never given the config or factory, but it still
            // receives the ad event listener and session id.
            if (feedConfig.isTabUiEnabled()) {
                cpsTabFragment.init(feedConfig, feedScrollListener, feedViewModelFactory);
            }
            cpsTabFragment.setOnNativeAdEventListener(this);
            cpsTabFragment.setSessionId(sessionId);
        }
    }

    private FragmentPagerAdapter createPagerAdapter() {
        // With this behavior only the visible page reaches RESUMED; the other page is capped at
        // STARTED.
        return new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Position 1 builds the shopping page and any other position the ad page, so the
                // count of 2 maps 0 to ads and 1 to shopping.
                Fragment fragment;
                switch (position) {
                    case 1:
                        fragment = new FeedTabCpsFragment();
                        break;
                    case 0:
                    default:
                        fragment = new FeedTabAdFragment();
                }
                // Each page gets a container tag whose suffix is its position (0 or 1), so the two
                // pages carry distinct tags.
                Bundle bundle = new Bundle();
                bundle.putString(
                        "com.zenvitec.buzzad.benefit.presentation.feed.tab.CONTAINER_TAG",
                        "com.zenvitec.buzzresource.bottomsheet.dialogfragment.ZenvitecBottomSheetBehavior.VIEW_PAGER_TAG" + position
                );
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                // Fixed at two pages, matching the two tabs that setupTabs adds.
                return 2;
            }
        };
    }

    /**
     * Registers at most once per view; the early return stops repeated setup calls from stacking
     * listeners.
     */
    private void setupAppBarListener() {
        if (offsetChangedListener != null) {
            return;
        }

        // Forwards each app bar offset change only to tabs that are currently added, so detached
        // tabs receive nothing.
        offsetChangedListener = (appBarLayout, verticalOffset) -> {
            if (adTabFragment != null && adTabFragment.isAdded()) {
                adTabFragment.notifyAppBarOffsetChanged();
            }
            if (cpsTabFragment != null && cpsTabFragment.isAdded()) {
                cpsTabFragment.notifyAppBarOffsetChanged();
            }
        };

        appBarLayout.addOnOffsetChangedListener(offsetChangedListener);
    }

    /**
     * Shows the floating opt-in button only when the config builds a handler, a command was
     * injected and the command reports not enabled. Otherwise the button is hidden and nothing is
     * tracked.
     */
    private void setupOptInButton(FeedConfig feedConfig) {
        // Show the button only when a handler exists and opt-in is not enabled yet
        OptInAndShowPopButtonHandler optInAndShowPopButtonHandler = feedConfig.buildOptInAndShowPopButtonHandler();
        if (optInAndShowPopButtonHandler == null
                || optInAndShowCommand == null
                || optInAndShowCommand.isEnabled()) {
            optInPopButton.hide();
            return;
        }

        // The handler is initialised with the unit id and command before its text is read or its
        // click is handled.
        optInAndShowPopButtonHandler.init(feedConfig.getUnitId(), optInAndShowCommand);
        optInPopButton.setText(optInAndShowPopButtonHandler.getOptInAndShowPopButtonText(requireContext()));
        optInPopButton.setOnClickListener(view -> {
            optInAndShowPopButtonHandler.onOptInAndShowPopButtonClick(view);
            trackFabClicked();
        });
        optInPopButton.show();
        // The show event is sent each time this setup path reaches here, not once per session.
        trackFabShown();
    }

    /**
     * Builds the optional custom header into the first slot and, when needed, the profile banner
     * into the second. Both are created from the config on each setup run.
     */
    private void setupHeaders(@NonNull FeedConfig feedConfig) {
        headerAdapter = feedConfig.buildHeaderViewAdapter();

        if (headerAdapter != null) {
            headerView = headerAdapter.onCreateView(getContext(), firstHeaderLayout);
            // The first bind uses 0 points; the totalReward observer rebinds the same view with
            // the real total once it arrives.
            headerAdapter.onBindView(headerView, 0);
            firstHeaderLayout.addView(headerView);
        }

        if (shouldShowProfileBanner()) {
            // When the profile update succeeds, the banner slot is hidden and the tabs are
            // reloaded; refreshTabs then reports the new banner state to the listener.
            ProfileFeedHeaderViewAdapter profileFeedHeaderViewAdapter = new ProfileFeedHeaderViewAdapter(feedConfig.getUnitId(), () -> {
                // Hide the profile banner after successful profile update
                secondHeaderLayout.setVisibility(View.GONE);
                refreshTabs();
            });
            View view = profileFeedHeaderViewAdapter.onCreateView(getContext(), secondHeaderLayout);
            profileFeedHeaderViewAdapter.onBindView(view, 0);
            secondHeaderLayout.addView(view);
        }
    }

    /**
     * Styles and adds the two tabs; it does nothing when the fragment has no context. Colors fall
     * back to the theme primary for the selected state and a description text color for the
     * default state.
     */
    private void setupTabs(@NonNull FeedConfig feedConfig) {
        Context context = getContext();
        if (context == null) {
            return;
        }

        int selectedColor = new ZenvitecTheme().getZenvitecColorPrimary(context);
        if (feedConfig.getTabSelectedColor() != null) {
            // An invalid configured color resource is logged and the theme color is kept, so a bad
            // id never crashes setup.
            try {
                selectedColor = ContextCompat.getColor(context, feedConfig.getTabSelectedColor());
            } catch (Resources.NotFoundException e) {
                BuzzLog.d(TAG, e);
            }
        }
        int defaultColor = ContextCompat.getColor(context, R.color.bz_text_description);
        if (feedConfig.getTabDefaultColor() != null) {
            try {
                defaultColor = ContextCompat.getColor(context, feedConfig.getTabDefaultColor());
            } catch (Resources.NotFoundException e) {
                BuzzLog.d(TAG, e);
            }
        }
        // The first matching state wins: selected tabs use selectedColor, and all other tabs
        // (negated selected state) use defaultColor. The same list tints both text and icons.
        ColorStateList colorStateList = new ColorStateList(
                new int[][] {
                        new int[] {android.R.attr.state_selected}, // selected
                        new int[] {-android.R.attr.state_selected}, // default
                },
                new int[] {
                        selectedColor,
                        defaultColor
                }
        );
        tabLayout.setSelectedTabIndicatorColor(selectedColor);
        tabLayout.setTabTextColors(colorStateList);
        tabLayout.setTabIconTint(colorStateList);

        // Defaults to the base background color unless the config names its own resource.
        @ColorRes int backgroundResId = R.color.bz_background_base;
        if (feedConfig.getTabBackgroundResId() != null) {
            backgroundResId = feedConfig.getTabBackgroundResId();
        }
        tabLayout.setBackgroundResource(backgroundResId);

        String[] tabs = feedConfig.getTabTextArray();
        TabLayout.Tab tabAds = tabLayout.newTab();
        TabLayout.Tab tabCpsAds = tabLayout.newTab();

        // With no configured labels, the two string resources are used, so the array is non-null
        // from here on.
        if (tabs == null) {
            tabs = new String[]{
                    getResources().getString(R.string.bz_feed_tab_ad),
                    getResources().getString(R.string.bz_feed_tab_shopping),
            };
        }

        // A configured array with fewer than two entries, for example just one label, is ignored
        // and both tabs fall back to the resource strings.
        if (tabs == null || tabs.length < 2) {
            tabAds.setText(R.string.bz_feed_tab_ad);
            tabCpsAds.setText(R.string.bz_feed_tab_shopping);
        } else {
            tabAds.setText(tabs[0]);
            tabCpsAds.setText(tabs[1]);
        }

        setTabIcon(tabAds, R.drawable.bz_ic_feed_tab_icon_ads);
        setTabIcon(tabCpsAds, R.drawable.bz_ic_feed_tab_icon_shopping);

        // The order of adding fixes tab 0 as ads and tab 1 as shopping, matching the pager
        // positions.
        tabLayout.addTab(tabAds);
        tabLayout.addTab(tabCpsAds);
    }

    /**
     * Wraps the drawable so it can be tinted. SRC_IN keeps the icon's shape (alpha) and replaces
     * its color with the tab tint list.
     */
    private void setTabIcon(TabLayout.Tab tab, @DrawableRes int drawableResId) {
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(requireContext(), drawableResId));
        DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN);
        tab.setIcon(drawable);
    }

    /**
     * Reloads tab content after consent is given or the profile is updated. The shopping tab is
     * refreshed only when the tab UI is enabled, matching initCpsTab.
     */
    private void refreshTabs() {
        if (adTabFragment != null && adTabFragment.isAdded()) {
            adTabFragment.refresh();
        }

        if (cpsTabFragment != null && cpsTabFragment.isAdded() && feedConfig.isTabUiEnabled()) {
            cpsTabFragment.refresh();
        }
        if (dailyRewardForFeedViewModel != null) {
            // Restarts the daily reward state with no argument, as the first setup does.
            dailyRewardForFeedViewModel.init(null);
        }

        notifyFeedInit();
    }

    /**
     * Reports whether the profile banner should show; this runs on every init and every refresh.
     */
    private void notifyFeedInit() {
        if (feedEventListener != null) {
            feedEventListener.onFeedInit(shouldShowProfileBanner());
        }
    }

    /**
     * Connects the activity-scoped view model to this view. It returns early until there is an
     * activity, a config, an injected factory and a view, so it can safely be called from both
     * init and onViewCreated.
     */
    private void observeViewModel() {
        FragmentActivity activity = getActivity();
        if (activity == null || feedConfig == null || feedViewModelFactory == null || getView() == null) {
            return;
        }

        // Returns the instance already held by the activity when one exists, so data loaded
        // earlier survives the view being recreated.
        feedViewModel = new ViewModelProvider(activity, feedViewModelFactory).get(FeedViewModel.class);

        // Observers are tied to the view lifecycle, so they are removed when the view is
        // destroyed. Each new view adds a fresh set.
        feedViewModel.getTotalReward().observe(getViewLifecycleOwner(), (point) -> {
            if (headerAdapter != null) {
                headerAdapter.onBindView(headerView, point);
            }
        });
        observeBannerConfig();
        observeRewards(); // Observe base reward and bridge point base reward
        observeOptInSuccess();
        // The emitted value is ignored; any emission triggers a consent check.
        feedViewModel.getPrivacyPolicyUiRequested().observe(getViewLifecycleOwner(), requested -> checkConsent());

        // Created only once; later views reuse it.
        if (dailyRewardForFeedViewModel == null) {
            dailyRewardForFeedViewModel = new DailyRewardForFeedViewModel(feedViewModel, dailyRewardService, feedRemoteConfigService);
        }
        // Binds the reward UI to the call-to-action view inside the current rootView, so it must
        // run again for each new view.
        dailyRewardForFeedFragment.init(dailyRewardForFeedViewModel, rootView.findViewById(R.id.dailyRewardCtaButtonView), feedConfig.getUnitId(), FeedThemeManager.get(feedConfig.getUnitId()));
        dailyRewardForFeedViewModel.init(null);

        // Called last, after the reward observers exist, so a base reward produced by this request
        // can reach observeRewards.
        feedViewModel.requestBaseRewardIfAvailable();
    }

    /**
     * Builds every view part once both the config and injection are available; the same guards as
     * observeViewModel apply.
     */
    private void setupViewsIfReady() {
        if (!isAdded() || feedConfig == null || feedViewModelFactory == null || getView() == null) {
            return;
        }

        setupHeaders(feedConfig);

        setupTabs(feedConfig);
        setupViewPager();
        setupAppBarListener();

        setupOptInButton(feedConfig);

        // Covers a banner config the view model already holds. The observer may also call
        // loadBanner, but the bannerAdView guard there prevents a second load.
        if (feedViewModel != null && feedViewModel.getBannerConfig().getValue() != null) {
            loadBanner(feedConfig, feedViewModel.getBannerConfig().getValue());
        }

        // Show the TabLayout only once it is set up and the tab UI is enabled.
        if (feedConfig.isTabUiEnabled()) {
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True only when the profile still needs information and the config enables the banner. A null
     * config gives false.
     */
    private boolean shouldShowProfileBanner() {
        BuzzUserProfileUtil buzzUserProfileUtil = new BuzzUserProfileUtil();
        return buzzUserProfileUtil.needMoreInformation() && feedConfig != null && feedConfig.isProfileBannerEnabled();
    }

    /**
     * Track Feed Create on the first open.
     */
    private void trackFeedCreate() {
        // Tracks only once per instance and only after injection; an earlier onResume without
        // injection sends nothing and will retry on the next resume.
        if (feedEventTracker == null || firstOpenTracked) {
            return;
        }

        Map<String, Object> props = new HashMap<>();
        // Absent entry point values become empty strings, so all three keys are always present in
        // the event.
        if (entryPoint == null) {
            props.put(FeedEventTracker.EventAttributeKey.ENTRY_POINT.toString(), "");
        } else {
            props.put(FeedEventTracker.EventAttributeKey.ENTRY_POINT.toString(), entryPoint.getName());
        }
        if (entryPoint != null && entryPoint.getUnitId() != null) {
            props.put(FeedEventTracker.EventAttributeKey.ENTRY_POINT_UNIT_ID.toString(), entryPoint.getUnitId());
        } else {
            props.put(FeedEventTracker.EventAttributeKey.ENTRY_POINT_UNIT_ID.toString(), "");
        }
        if (entryPoint != null && entryPoint.getBiSessionId() != null) {
            props.put(FeedEventTracker.EventAttributeKey.ENTRY_POINT_SESSION_ID.toString(), entryPoint.getBiSessionId().toString());
        } else {
            props.put(FeedEventTracker.EventAttributeKey.ENTRY_POINT_SESSION_ID.toString(), "");
        }
        // A fresh random UUID is created here, at the first tracked resume, and reused by every
        // later event from this instance.
        sessionId = generateSessionId();
        feedEventTracker.trackEvent(
                FeedEventTracker.EventType.FEED_CREATE,
                FeedEventTracker.EventName.FIRST_OPEN,
                props,
                sessionId
        );
        firstOpenTracked = true;
    }

    /**
     * A random type-4 UUID in its standard 36-character text form.
     */
    private String generateSessionId() {
        UUID uuid = UUID.randomUUID();
        return uuid.toString();
    }

    /**
     * Track Feed Destroy on onDestroyView.
     */
    private void trackFeedDestroy() {
        // Skipped before injection; the event is sent on every view destruction, not once.
        if (feedEventTracker == null) {
            return;
        }

        Map<String, Object> props = new HashMap<>();
        // onPause runs before onDestroyView, so the value includes the last visit. For example, a
        // 10 s visit and a 5 s visit give 15000.
        props.put(FeedEventTracker.EventAttributeKey.DURATION.toString(), stayDuration);
        feedEventTracker.trackEvent(
                FeedEventTracker.EventType.FEED_DESTROY,
                FeedEventTracker.EventName.STAY_DURATION,
                props,
                sessionId
        );
    }


    /**
     * Getter to get SessionId
     * @return sessionId
     */
    @Nullable
    public String getSessionId() {
        // Null until the first tracked resume.
        return sessionId;
    }

    // *******************************************************************************************
    // ********************************** Buzz Point API in Feed ***********************************
    // *******************************************************************************************
    /**
     * Requests a point history message for the given ad.
     * @param nativeAd ad that was clicked or participated
     */
    private void requestPointHistory(@NonNull NativeAd nativeAd) {
        // The message is shown against rootView; without a provider manager nothing happens.
        if (extauthProviderManager != null) {
            extauthProviderManager.requestPointHistoryMessage(rootView, nativeAd.getAd());
        }
    }

    /**
     * Track click records in tabs.
     * @param position of tabs (0: Ads, 1: CPS)
     */
    private void trackTabClick(int position) {
        if (feedEventTracker == null) {
            return;
        }

        // Only position 0 counts as the ad tab; every other position is reported as shopping.
        FeedEventTracker.EventName eventName = (position == 0) ? FeedEventTracker.EventName.TAB_AD : FeedEventTracker.EventName.TAB_SHOPPING;
        feedEventTracker.trackEvent(
                FeedEventTracker.EventType.FEED_CLICK,
                eventName,
                sessionId
        );
    }

    /**
     * Shows the consent UI only when there is a context, a view model and a manager, and consent
     * is not already granted.
     */
    private void checkConsent() {
        if(getContext() == null) {
            return;
        }

        if(feedViewModel == null){
            return;
        }

        if(privacyPolicyManager == null){
            return;
        }

        if (privacyPolicyManager.isConsentGranted()) {
            return;
        }

        // On consent the tabs reload; a refusal leaves the feed as it is.
        privacyPolicyManager.showConsentUI(getContext(), consented -> {
            if (consented) {
                refreshTabs();
            }
        });
    }

    /**
     * Calls the manager only when one exists and consent is not currently granted.
     */
    private void revokeConsent() {
        if(privacyPolicyManager == null){
            return;
        }

        if (privacyPolicyManager.isConsentGranted()) {
            return;
        }

        privacyPolicyManager.revokeConsent();
    }

    /**
     * Each config emission tries to load a banner, but loadBanner acts only once per view.
     */
    private void observeBannerConfig() {
        feedViewModel.getBannerConfig().observe(getViewLifecycleOwner(), feedBannerConfig -> {
            if (feedConfig != null) {
                loadBanner(feedConfig, feedBannerConfig);
            }
        });
    }

    /**
     * For each base reward a new notification view is built from the config's feedback handler and
     * appended to the notification layout.
     */
    private void observeRewards() {
        feedViewModel.getReceivedBaseReward().observe(getViewLifecycleOwner(), baseReward -> {
            // Keeps the notification below the host's padding area. For example, a padding height
            // of 120 and a margin of 40 give a margin of 120; the margin never shrinks.
            adjustNotificationMargin();

            View feedBaseRewardReceivedView = feedConfig.buildFeedFeedbackHandler().getBaseRewardNotificationView(requireActivity(), baseReward);

            notificationLayout.addView(feedBaseRewardReceivedView);
            // A positive reward slides in and later out; zero or less goes straight to the
            // slide-out animation.
            if (baseReward > 0) {
                slideInNotification(feedBaseRewardReceivedView);
            } else {
                slideOutNotification(feedBaseRewardReceivedView);
            }
        });

        // Bridge-point rewards go straight to the feedback handler, with no notification view in
        // this layout.
        feedViewModel.getBridgePointReceivedBaseReward().observe(getViewLifecycleOwner(), baseReward -> {
            feedConfig
                    .buildFeedFeedbackHandler()
                    .onBridgePointBaseRewardReceived(requireContext(), baseReward);
        });
    }

    /**
     * Any success emission hides the button, whatever its value.
     */
    private void observeOptInSuccess() {
        feedViewModel.getOptInAndShowPopSuccess().observe(getViewLifecycleOwner(), success -> {
            optInPopButton.hide();
        });
    }

    /**
     * Raises the top margin to at least the padding view's minimum height, which
     * setFeedHeaderAnimationSettings sets.
     */
    private void adjustNotificationMargin() {
        int paddingViewHeight = paddingView.getMinimumHeight();

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) notificationLayout.getLayoutParams();
        layoutParams.topMargin = Math.max(paddingViewHeight, layoutParams.topMargin);
        notificationLayout.setLayoutParams(layoutParams);
    }

    /**
     * Skipped once the fragment or its view is gone, which also covers delayed calls that fire
     * late.
     */
    private void slideInNotification(View notificationView) {
        if (!isAdded() || getView() == null) {
            return;
        }

        Animation baseRewardAnim = AnimationUtils.loadAnimation(notificationView.getContext(), R.anim.zenvitec_slide_in_from_top_to_bottom);
        // Overrides whatever duration the animation resource declares.
        baseRewardAnim.setDuration(1500);
        baseRewardAnim.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationStart(Animation animation) {
                // Made visible only as the animation begins, so the view appears already moving.
                notificationView.setVisibility(View.VISIBLE);
            }

            @SuppressLint("CheckResult")
            @Override
            public void onAnimationEnd(Animation animation) {
                // The full cycle is about 1.5 s sliding in, 3.5 s held, then 1.5 s sliding out.
                // The delayed slide-out checks the fragment's state again before running.
                notificationView.clearAnimation();

                // Dismiss the notification after 3.5 seconds
                new Handler().postDelayed(() -> {
                    slideOutNotification(notificationView);
                }, 3500);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        notificationView.startAnimation(baseRewardAnim);
    }

    /**
     * Like slideInNotification, this returns early when the fragment or its view is gone, so a
     * delayed dismissal after teardown does nothing.
     */
    private void slideOutNotification(View notificationView) {
        if (!isAdded() || getView() == null) {
            return;
        }

        Animation baseRewardAnim = AnimationUtils.loadAnimation(notificationView.getContext(), R.anim.zenvitec_slide_out_from_bottom_to_top);
        baseRewardAnim.setDuration(1500);
        baseRewardAnim.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Set to GONE only when the animation ends, so the view stays visible while it
                // moves.
                notificationView.setVisibility(View.GONE);
                notificationView.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        notificationView.startAnimation(baseRewardAnim);
    }

    /**
     * Loads at most one banner per view. onDestroyView clears bannerAdView, so the next view can
     * load again.
     */
    private void loadBanner(@NonNull FeedConfig feedConfig, @NonNull FeedBannerConfig feedBannerConfig) {
        if (bannerAdView != null) {
            // Banner already set up
            return;
        }

        View view = getView();
        String unitId = feedConfig.getBannerUnitId();
        // Returns without loading for placement NONE, no view, or a config without a banner unit
        // id.
        if (feedBannerConfig.getPlacement() == FeedBannerConfig.Placement.NONE || view == null || unitId == null) {
            return;
        }

        // Only HEADER and OVERLAY load anything; any other placement falls through.
        switch (feedBannerConfig.getPlacement()) {
            case HEADER:
                loadHeaderBanner(unitId, view);
                break;
            case OVERLAY:
                loadOverlayBanner(unitId, view);
                break;
        }
    }

    private void loadHeaderBanner(@NonNull String unitId, @NonNull View view) {
        // The same header view serves as both the visibility target and the banner field.
        final FrameLayout bannerViewHeader = bannerAdView = view.findViewById(R.id.bannerViewHeader);
        bannerAdView.load(unitId, new FeedBannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // bannerAdView becomes null in onDestroyView, so a callback after the view is gone
                // changes nothing.
                if (isAdded() && bannerAdView != null) {
                    bannerViewHeader.setVisibility(View.VISIBLE);
                    AppBarLayout appbarLayout = view.findViewById(R.id.feedAppBarLayout);
                    // Expands the app bar with animation so the newly shown header banner is on
                    // screen.
                    appbarLayout.setExpanded(true, true);
                }
            }

            @Override
            public void onAdLoadFailed(@NotNull Throwable error) {
                if (isAdded() && bannerAdView != null) {
                    bannerViewHeader.setVisibility(View.GONE);
                }
            }

            @Override
            public void onImpressed() {

            }

            @Override
            public void onClicked() {

            }
        });
    }

    /**
     * Loads the banner into the overlay container, which starts hidden and appears on load or on
     * scrolling back to the top.
     */
    private void loadOverlayBanner(@NonNull String unitId, @NonNull View view) {
        bannerAdView = view.findViewById(R.id.bannerViewOverlay);
        final View overlay = view.findViewById(R.id.bannerLayoutOverlay);
        // The scroll listener exists before loading starts, so scroll events can already show or
        // hide the overlay.
        createOverlayScrollListener(overlay);
        FeedBannerAdEventListener listener = new FeedBannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // Skips the slide-in when the overlay is already visible, for example when
                // scrolling showed it first.
                if (!isAdded() || overlay.getVisibility() == View.VISIBLE) {
                    return;
                }
                slideInOverlay(overlay);
            }

            @Override
            public void onAdLoadFailed(@NotNull Throwable error) {
                if (isAdded()) {
                    overlay.setVisibility(View.GONE);
                }
            }

            @Override
            public void onImpressed() {
            }

            @Override
            public void onClicked() {
            }
        };
        bannerAdView.load(unitId, listener);
    }

    private void createOverlayScrollListener(@NonNull View bannerOverlay) {
        overlayScrollListener = (first, last) -> {
            // Hide the overlay when scrolled down or when the banner has no content; show it again at the top.
            if (first > 0 && bannerOverlay.getVisibility() == View.VISIBLE
                    || bannerAdView == null || bannerAdView.getChildCount() <= 0) {
                // For example, first index 3 with the overlay visible slides it out, and first
                // index 0 with it hidden slides it in. A missing or empty banner always takes the
                // slide-out branch.
                slideOutOverlay(bannerOverlay);
            } else if (first <= 0 && bannerOverlay.getVisibility() != View.VISIBLE) {
                slideInOverlay(bannerOverlay);
            }
        };
    }

    /**
     * Ignored while an animation is already running on the view, so repeated scroll events do not
     * restart it.
     */
    private void slideOutOverlay(@NonNull View view) {
        Context context = getContext();
        if (!isAdded() || context == null || view.getAnimation() != null) {
            return;
        }

        // For example, after a slide-in ends at time t, a scroll at t+1500 is ignored and one at
        // t+2500 hides the overlay.
        if (lastOverlayHideTime == null || lastOverlayHideTime + 2000 > System.currentTimeMillis()) {
            return;
        }

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.zenvitec_slide_out_from_top_to_bottom);
        animation.setDuration(1500);
        animation.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE takes the overlay out of layout once it has slid out.
                view.setVisibility(View.GONE);
                view.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }

    /**
     * Unlike slideOutOverlay, this has no time limit; only the fragment and context are checked.
     */
    private void slideInOverlay(@NonNull View view) {
        Context context = getContext();
        if (!isAdded() || context == null) {
            return;
        }

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.zenvitec_slide_in_from_bottom_to_top);
        animation.setDuration(1500);
        // Accelerating motion, so the overlay starts slowly and speeds up.
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
                // Starts the two-second window that slideOutOverlay checks.
                lastOverlayHideTime = System.currentTimeMillis();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // INVISIBLE keeps the overlay's place in the layout until onAnimationStart makes it
        // VISIBLE.
        view.setVisibility(View.INVISIBLE);
        view.startAnimation(animation);
    }

    // *******************************************************************************************
    // *********************************** Opt-in and shop popup related tracking ********************************
    // *******************************************************************************************
    private void trackFabShown() {
        // Called only from setupOptInButton, which runs after setupViewsIfReady's check for an
        // injected factory; the tracker comes from the same injection.
        feedEventTracker.trackEvent(
                FeedEventTracker.EventType.FEED_SHOW,
                FeedEventTracker.EventName.FAB,
                sessionId
        );
    }

    private void trackFabClicked() {
        feedEventTracker.trackEvent(
                FeedEventTracker.EventType.FEED_CLICK,
                FeedEventTracker.EventName.FAB,
                sessionId
        );
    }

    // *******************************************************************************************
    // ******************************* Android Fragment (Activity) Life Cycle ***********************
    // *******************************************************************************************

    /**
     * Restores the saved config and entry point, if any.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Restores the config and entry point. Injection happens only in init, so view setup still
        // waits for init after recreation.
        if (savedInstanceState != null) {
            feedConfig = (FeedConfig) savedInstanceState.getSerializable("com.zenvitec.buzzad.benefit.presentation.feed.KEY_FEED_CONFIG");
            entryPoint = savedInstanceState.getParcelable("com.zenvitec.buzzad.benefit.presentation.feed.KEY_ENTRY_POINT");
        }

        // Reads the extauth feature config from the SDK's global config; it is null when the
        // feature is not configured.
        ExtauthProviderConfig extauthProviderConfig = (ExtauthProviderConfig) BuzzAdBenefitBase
                .getInstance()
                .getConfig()
                .getFeatureConfig(ConfigurableFeature.EXTAUTH_PROVIDER, ExtauthProviderConfig.class);

        if (extauthProviderConfig != null && extauthProviderConfig.extauthProviderManagerFactory != null) {
            // The manager receives this fragment's lifecycle, so its work is tied to the fragment.
            extauthProviderManager = extauthProviderConfig.extauthProviderManagerFactory.getProviderManager(
                    requireContext(),
                    getLifecycle()
            );
        }

        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; all view fields are replaced on each new view, so old
        // references are dropped.
        rootView = inflater.inflate(R.layout.bz_fragment_feed, container, false);
        viewPager = rootView.findViewById(R.id.feedViewPager);
        tabLayout = rootView.findViewById(R.id.feedTabLayout);
        appBarLayout = rootView.findViewById(R.id.feedAppBarLayout);
        paddingView = rootView.findViewById(R.id.paddingView);
        firstHeaderLayout = rootView.findViewById(R.id.feedFirstHeaderLayout);
        secondHeaderLayout = rootView.findViewById(R.id.feedSecondHeaderLayout);
        notificationLayout = rootView.findViewById(R.id.feedNotificationLayout);
        // Cast to the button type by findViewById's generic return; setupOptInButton and the
        // scroll listener rely on this field.
        optInPopButton = rootView.findViewById(R.id.optInAndShowPopButton);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each returns early until init has supplied a config and run injection. When init came
        // first, this is where setup actually happens.
        observeViewModel();
        setupViewsIfReady();
    }

    @Override
    public void onAttachFragment(@NonNull Fragment childFragment) {
        super.onAttachFragment(childFragment);
        if (childFragment instanceof FeedTabAdFragment) {
            adTabFragment = (FeedTabFragment) childFragment;
            // feedConfig may still be null here, but initAdTab does nothing without the injected
            // factory, which is only present after init.
            initAdTab(feedConfig);
        } else if (childFragment instanceof FeedTabCpsFragment) {
            cpsTabFragment = (FeedTabCpsFragment) childFragment;
            initCpsTab(feedConfig);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The entry point is saved only together with a config.
        if (feedConfig != null) {
            outState.putSerializable("com.zenvitec.buzzad.benefit.presentation.feed.KEY_FEED_CONFIG", feedConfig);
            outState.putParcelable("com.zenvitec.buzzad.benefit.presentation.feed.KEY_ENTRY_POINT", entryPoint);
        }
    }

    /**
     * Init Feed, unitId is passed as a parameter.
     * @param unitId Feed unitId of the app
     */
    public void init(Context context, String unitId) {
        // Looks up the feed config registered for the unit id in the SDK config.
        FeedConfig feedConfig = BuzzAdBenefitBase.getInstance().getConfig().getUnitConfig(unitId, FeedConfig.class);
        init(feedConfig);
    }

    /**
     * Init Feed, FeedConfig is passed directly instead of unitId as a parameter.
     */
    public void init(@NonNull FeedConfig feedConfig) {
        // No listener or entry point; a later call replaces any earlier ones with null.
        init(feedConfig, null, null);
    }

    /**
     * Inits Feed with additional parameters.
     * Injection and view setup run only on the first call.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void init(@NonNull FeedConfig feedConfig, @Nullable FeedEventListener feedEventListener, @Nullable EntryPoint entryPoint) {
        // Overwritten on every call, even when setup has already run.
        this.feedConfig = feedConfig;
        this.feedEventListener = feedEventListener;
        this.entryPoint = entryPoint;

        // Injection and setup run only while no view model exists. Later calls only update the
        // fields and notify the listener again.
        if(feedViewModel == null) {
            injectFeedComponent(feedConfig);
            observeViewModel();
            setupViewsIfReady();
            initTabFragments(feedConfig);
        }
        // Sent on every call, so the listener hears about each re-init.
        notifyFeedInit();
    }

    /**
     * Sets the entry point from which the Feed was opened.
     * @param entryPoint know where feed is initialized
     */
    public void setEntryPoint(EntryPoint entryPoint) {
        // Read only by trackFeedCreate, so it must be set before the first onResume to be tracked.
        this.entryPoint = entryPoint;
    }

    /**
     * Sets up animation between extension header and Feed content by setting custom scroll listener.
     * @param headerScrollListener - Custom scroll listener that can receive scroll changes
     * @param paddingViewHeightPx Feed content's top margin height to sync animation between extension header
     */
    public void setFeedHeaderAnimationSettings(FeedScrollListener headerScrollListener, int paddingViewHeightPx) {
        // A null listener stops header forwarding but leaves the tabs with the shared listener.
        this.headerScrollListener = headerScrollListener;

        // The padding height also sets the notification's minimum top margin in
        // adjustNotificationMargin.
        if (isAdded()) {
            paddingView.setMinimumHeight(paddingViewHeightPx);
        }

        if (headerScrollListener == null) {
            return;
        } else {
            // Gives the shared listener to attached tabs again, in case they were attached before
            // one was set.
            if (adTabFragment != null && adTabFragment.isAdded()) {
                adTabFragment.setFeedScrollListener(feedScrollListener);
            }

            if (feedConfig != null && feedConfig.isTabUiEnabled() && cpsTabFragment != null && cpsTabFragment.isAdded()) {
                cpsTabFragment.setFeedScrollListener(feedScrollListener);
            }
        }
    }

    /**
     * Sets up animation between extension header and Feed content by setting custom scroll listener.
     * @param appbarOffsetListener - Custom appbar offset changed listener that can receive offset changes
     * @param paddingViewHeightPx Feed content's top margin height to sync animation between extension header
     */
    public void setFeedHeaderAnimationSettings(AppBarLayout.OnOffsetChangedListener appbarOffsetListener, int paddingViewHeightPx) {
        // Needs the view to exist, because appBarLayout is found in onCreateView. Each call adds
        // another listener.
        appBarLayout.addOnOffsetChangedListener(appbarOffsetListener);
        if (isAdded()) {
            paddingView.setMinimumHeight(paddingViewHeightPx);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Checked on every start, so a refused consent is offered again when the feed returns.
        checkConsent();
    }

    /**
     * SDK tracks Feed enter event on FeedFragment's onResume.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Save the time entered to measure the stay time.
        resumedTimeMillis = System.currentTimeMillis();

        // The first tracked resume creates the session id that later events reuse.
        trackFeedCreate();

        if (bannerAdView != null) {
            bannerAdView.onResume();
        }
        if (dailyRewardForFeedViewModel != null) {
            // Reloads the daily reward state on every resume once the view model exists.
            dailyRewardForFeedViewModel.refresh(null);
        }
    }

    /**
     * SDK tracks the accumulated staytime of Feed on FeedFragment's onPause.
     */
    @Override
    public void onPause() {
        super.onPause();

        // Measures the time to exit and accumulates it in the page exposure time.
        long resumedAtMillis = System.currentTimeMillis();
        // max clamps a backwards clock change to zero. For example, a resume at 1000 and a pause
        // at 4000 add 3000.
        stayDuration += Math.max(resumedAtMillis - resumedTimeMillis, 0);

        if (bannerAdView != null) {
            bannerAdView.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Runs every time the fragment stops.
        revokeConsent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // onDestroyView normally runs first and already clears bannerAdView, so this call usually
        // finds it null.
        if (bannerAdView != null) {
            bannerAdView.onDestroy();
        }
        if (dailyRewardForFeedViewModel != null) {
            // Releases the daily reward view model, which this fragment created itself rather than
            // getting from a ViewModelProvider.
            dailyRewardForFeedViewModel.onCleared();
        }
    }

    /**
     * SDK tracks Feed close (FEED_DESTROY) with the accumulated stay time.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Sent before the view references are released, using the duration summed through the last
        // pause.
        trackFeedDestroy();

        if (headerAdapter != null) {
            headerAdapter.onDestroyView();
        }
        dailyRewardForFeedFragment.onDestroyView();
        // Cleared so the next view's app bar gets a new registration in setupAppBarListener.
        offsetChangedListener = null;
        if (bannerAdView != null) {
            bannerAdView.onDestroy();
            // Nulling this lets loadBanner run for a new view and makes late banner callbacks
            // no-ops.
            bannerAdView = null;
        }
    }

    // *******************************************************************************************
    // *********************************** NativeAdEventListener ***********************************
    // *******************************************************************************************
    @Override
    public void onImpressed(@NonNull NativeAdView nativeAdView, @NonNull NativeAd nativeAd) {
    }

    @Override
    public void onClicked(@NonNull NativeAdView nativeAdView, @NonNull NativeAd nativeAd) {
        // On click, only action-type ads request point history; participation always does.
        if (nativeAd.getAd().isActionType()) {
            requestPointHistory(nativeAd);
        }
    }

    @Override
    public void onRewardRequested(@NonNull NativeAdView nativeAdView, @NonNull NativeAd nativeAd) {
    }

    @Override
    public void onRewarded(@NonNull NativeAdView nativeAdView, @NonNull NativeAd nativeAd, @Nullable RewardResult rewardResult) {
    }

    @Override
    public void onParticipated(@NonNull NativeAdView nativeAdView, @NonNull NativeAd nativeAd) {
        requestPointHistory(nativeAd);
    }

    /**
     * Interface to set FeedScrollListener
     */
    public interface FeedScrollListener {
        /**
         * Indexes of the first and last visible items in the tab list; a first index of 0 or less
         * means the list is at the top.
         */
        void onScroll(int firstVisibleIndex, int lastVisibleIndex);
    }
}
