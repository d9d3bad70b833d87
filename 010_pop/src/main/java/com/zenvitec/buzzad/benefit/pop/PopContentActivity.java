/*
 * Runs the full-screen pop feed screen: it injects its dependencies, reads a unit id from the
 * launching intent and finishes at once if injection fails or no unit id is found. onCreate then
 * sizes and rotates the root layout against the display rotation, builds the toolbar, view model,
 * feed fragment, close button and utility layout in a fixed order, and starts event tracking. The
 * toolbar slides out of view as the feed scrolls, either through an app bar offset or through its
 * own value animators. Event-bus subscriptions and a screen-off receiver created in onCreate are
 * released in onDestroy. Closing goes through handleCloseRequest, which either shows an exit
 * interstitial or finishes directly.
 */
package com.zenvitec.buzzad.benefit.pop;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore;
import com.zenvitec.buzzad.benefit.core.ad.ClickUrlBuilder;
import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore;
import com.zenvitec.buzzad.benefit.core.models.Creative;
import com.zenvitec.buzzad.benefit.core.models.UserProfile;
import com.zenvitec.buzzad.benefit.pop.application.BuzzAdPopInternal;
import com.zenvitec.buzzad.benefit.pop.bi.PopEventSession;
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker;
import com.zenvitec.buzzad.benefit.pop.di.PopUnitId;
import com.zenvitec.buzzad.benefit.pop.eventbus.PopContentActivityCloseButton;
import com.zenvitec.buzzad.benefit.pop.eventbus.PopContentActivityFinish;
import com.zenvitec.buzzad.benefit.pop.eventbus.PopControlServicePopIconState;
import com.zenvitec.buzzad.benefit.pop.eventbus.PopIconState;
import com.zenvitec.buzzad.benefit.pop.eventbus.PopNavigateToPedometer;
import com.zenvitec.buzzad.benefit.pop.eventbus.PopNavigateToPedometerHistory;
import com.zenvitec.buzzad.benefit.pop.eventbus.RxBus;
import com.zenvitec.buzzad.benefit.pop.feedutility.DefaultPopUtilityLayoutHandler;
import com.zenvitec.buzzad.benefit.pop.feedutility.PopUtilityLayoutHandler;
import com.zenvitec.buzzad.benefit.pop.feedutility.PopUtilityLayoutHandlerFactory;
import com.zenvitec.buzzad.benefit.pop.navigation.PopNavigator;
import com.zenvitec.buzzad.benefit.pop.pedometer.BuzzAdPopPedometer;
import com.zenvitec.buzzad.benefit.pop.pedometer.PedometerStateUseCase;
import com.zenvitec.buzzad.benefit.pop.permission.OverlayPermissionUseCase;
import com.zenvitec.buzzad.benefit.pop.potto.PottoStateUseCase;
import com.zenvitec.buzzad.benefit.pop.toolbar.DefaultPopToolbarHolder;
import com.zenvitec.buzzad.benefit.pop.toolbar.PopMenuItemType;
import com.zenvitec.buzzad.benefit.pop.toolbar.PopToolbarHolder;
import com.zenvitec.buzzad.benefit.presentation.Launcher;
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle;
import com.zenvitec.buzzad.benefit.presentation.bi.FeedActivityEventTracker;
import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker;
import com.zenvitec.buzzad.benefit.presentation.login.OnLoggedInListener;
import com.zenvitec.buzzad.benefit.presentation.common.CampaignInteractor;
import com.zenvitec.buzzad.benefit.presentation.feed.CardViewLandingFragment;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedFragment;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedViewModelFactory;
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame;
import com.zenvitec.buzzad.benefit.presentation.feed.interstitial.FeedInterstitialAdExhibitor;
import com.zenvitec.buzzad.benefit.presentation.feed.interstitial.FeedInterstitialDialog;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.BuzzToolbarHolder;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.FeedToolbarHolder;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.FeedToolbarMenuFactory;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.MenuType;
import com.zenvitec.buzzad.benefit.presentation.feed.viewmodel.FeedViewModel;
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint;
import com.zenvitec.lib.BuzzLog;
import com.google.android.material.appbar.AppBarLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Acts as the feed fragment's event listener, which receives onFeedInit, and as the interstitial
 * exhibitor, so the exit ad is both started and closed from this activity.
 */
public class PopContentActivity extends AppCompatActivity implements FeedFragment.FeedEventListener, FeedInterstitialAdExhibitor {
    private static final String LOG_TAG = "PopContentActivity";
    /**
     * Read by getUnitIdFromIntent from the top-level extras; when it is absent, the "unit_id"
     * query parameter of the intent data is used instead.
     */
    public static final String EXTRA_UNIT_ID = "com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_UNIT_ID";
    /**
     * Expected to hold a Class object; any other value, or no value, makes
     * createUtilityLayoutHandler fall back to DefaultPopUtilityLayoutHandler.
     */
    public static final String EXTRA_UTILITY_HANDLER_CLASS = "com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_UTILITY_HANDLER_CLASS";
    public static final String EXTRA_CLOSE_BUTTON_RESOURCE_ID = "com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_CLOSE_BUTTON_RESOURCE_ID";
    /**
     * Checked on every onResume but removed from the intent after the first true read, so the
     * landing article is opened at most once per intent.
     */
    public static final String EXTRA_SHOW_LANDING = "com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_SHOW_LANDING";
    /**
     * Looked up inside the nested bundle stored under EXTRA_BUNDLE, not in the top-level extras.
     */
    public static final String EXTRA_POP_EVENT_SESSION = "com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_POP_EVENT_SESSION";
    /**
     * Also read from the nested EXTRA_BUNDLE bundle; without it the feed is initialised with a POP
     * entry point.
     */
    public static final String EXTRA_POP_ENTRY_POINT = "com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_POP_ENTRY_POINT";
    public static final String EXTRA_BUNDLE = "com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_BUNDLE";
    /**
     * Handed to the overlay permission use case in onResume and matched in onActivityResult to
     * decide whether to show the pop and finish.
     */
    public static final int REQUEST_CODE_OVERLAY_PERMISSION = 201;

    @Inject
    PopConfig popConfig;
    @Inject
    PedometerStateUseCase pedometerStateUseCase;
    @Inject
    PottoStateUseCase pottoStateUseCase;
    @Inject
    PopEventTracker popEventTracker;
    /**
     * Injected unit id used for deep links and the settings and inquiry screens; onCreate works
     * with its own local copy read from the intent.
     */
    @Inject
    @PopUnitId
    String unitId;
    @Inject
    FeedViewModelFactory feedViewModelFactory;
    @Inject
    OverlayPermissionUseCase overlayPermissionUseCase;
    @Inject
    SdkFeedGame feedGame;
    @Inject
    FeedToolbarMenuFactory toolbarMenuFactory;

    /**
     * Assigned in setupCloseButton; onStart hides it and a close-button bus event makes it visible
     * again.
     */
    private PopIconView closeButton;

    private ViewGroup toolbarContainer;
    private FeedToolbarHolder toolbarHolder;
    private FeedViewModel feedViewModel;

    /**
     * Stays 0 until the toolbar container's first global layout pass measures it.
     */
    private int toolbarHeight = 0;
    /**
     * Flipped when a slide animation starts rather than when it ends, so repeated scroll callbacks
     * during the animation do not start it again.
     */
    private boolean toolbarVisible = true;

    /**
     * Each slide creates a fresh animator, and the scroll listener cancels the opposite one first,
     * so only one of the two moves the toolbar at a time.
     */
    private ValueAnimator showAnimator;
    private ValueAnimator hideAnimator;

    /**
     * Stays null below API 28, which is why every inset callback checks for null before using it.
     */
    private InsetsTracker insetsTracker = null;

    /**
     * Filled by subscribeToRxBus and disposed in onDestroy.
     */
    private ArrayList<Disposable> disposables = new ArrayList<>();
    private FeedEventTracker feedEventTracker;
    private PopEventSession popEventSession;
    private FeedFragment feedFragment;
    /**
     * Time of the last accepted exit-ad click; starting at 0 lets the first click always pass the
     * one-second check.
     */
    private long lastClickTime = 0;
    /**
     * Registered in onCreate and unregistered and cleared in onDestroy, so the null check there
     * also covers an early finish before registration.
     */
    private BroadcastReceiver screenOffReceiver;

    /**
     * Builds the tracker whose callback re-lays out the screen each time both the cutout state and
     * the top inset are known.
     */
    @TargetApi(28)
    private void setupInsetsTracker() {
        insetsTracker = new InsetsTracker(new InsetsReadyListener() {
            @Override
            public void onInsetsReady() {
                // The callback can be reached while the field is still being assigned or after it
                // is cleared, so a null tracker is ignored.
                if (insetsTracker == null) {
                    return;
                }

                // In landscape the reported top inset is always subtracted, whether or not a
                // cutout exists.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    updateLayoutRotation(insetsTracker.insetTop);
                } else if (insetsTracker.cutoutPresent) {
                    saveSystemWindowInsetTop(insetsTracker.insetTop);
                    updateLayoutRotation(0);
                } else {
                    updateLayoutRotation(insetsTracker.insetTop);
                }
            }
        });
    }

    @TargetApi(28)
    private void setupInsetsListener() {
        // Every window-insets dispatch to the root view records the current top system inset in
        // the tracker.
        getWindow().getDecorView().getRootView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                int insetTop = insets.getSystemWindowInsetTop();

                if (insetsTracker != null) {
                    insetsTracker.setInsetTop(insetTop);
                }

                // The insets are returned as received, without consuming them.
                return insets;
            }
        });
    }

    /**
     * Writes the value into a preference store bound to the application context and app id,
     * replacing any value saved before.
     */
    private void saveSystemWindowInsetTop(int insetTop) {
        BuzzLog.d(LOG_TAG, "setSystemWindowInsetTop insetTop = " + insetTop);
        DataStore dataStore = new PreferenceStore(BuzzAdBenefitBase.getInstance().getCore().getApplicationContext(),
                BuzzAdBenefitBase.getInstance().getCore().getAppId());
        dataStore.set("buzzad-pop-system-window-inset-top", insetTop);
    }

    /**
     * Adds an attach listener because root window insets, and with them the display cutout, are
     * only available once the view is attached to a window.
     */
    @TargetApi(28)
    private void observeDisplayCutout() {
        View layout = findViewById(R.id.popActivityLayout);
        layout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                WindowInsets insets = getWindow().getDecorView().getRootWindowInsets();

                // No insets means the cutout state stays unknown, so the tracker will not fire
                // yet.
                if (insets == null) {
                    return;
                }

                if (insetsTracker != null) {
                    insetsTracker.setCutoutState(insets.getDisplayCutout() != null);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /**
     * The feed fragment comes from the inflated layout; if it cannot be found, the feed is left
     * uninitialised and getFeedSessionId returns null.
     */
    private void initFeedFragment(FeedConfig feedConfig) {
        feedFragment = (FeedFragment) getSupportFragmentManager().findFragmentById(R.id.feedFragment);
        if (feedFragment != null) {
            // The entry point is read from the intent, falling back to a POP entry point when none
            // was passed.
            EntryPoint entryPoint = getEntryPoint();
            feedFragment.init(feedConfig, this, entryPoint);
        }
    }

    private void setupFeedHeaderAnimation(FeedConfig feedConfig) {
        // Waits for a layout pass so the toolbar container has a real height before the scroll
        // settings are handed to the feed fragment.
        toolbarContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the height is measured only
                // once; older platforms need the deprecated method name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    toolbarContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    toolbarContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                toolbarHeight = toolbarContainer.getHeight();

                FeedFragment feedFragment = (FeedFragment) getSupportFragmentManager().findFragmentById(R.id.feedFragment);
                if (feedFragment != null) {
                    // The tab UI drives the toolbar from the app bar offset; otherwise the feed's
                    // scroll position drives the slide animations.
                    if (feedConfig.isTabUiEnabled()) {
                        feedFragment.setFeedHeaderAnimationSettings(createAppBarOffsetListener(), toolbarHeight);
                    } else {
                        feedFragment.setFeedHeaderAnimationSettings(createFeedScrollListener(), toolbarHeight);
                    }
                }
            }
        });
    }

    /**
     * Moves the toolbar container to the app bar's vertical offset, which runs from 0 down to
     * minus the scroll range, so the toolbar scrolls up in step with the app bar.
     */
    private AppBarLayout.OnOffsetChangedListener createAppBarOffsetListener() {
        return new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                toolbarContainer.setY(i);
            }
        };
    }

    /**
     * halfHeight is fixed when the listener is created, after toolbarHeight has been measured;
     * with a 160-pixel toolbar it is 80, so position 79 shows the toolbar and position 80 hides
     * it.
     */
    private FeedFragment.FeedScrollListener createFeedScrollListener() {
        int halfHeight = toolbarHeight / 2;

        return new FeedFragment.FeedScrollListener() {
            @Override
            public void onScroll(int currentPosition, int range) {
                // A range of 0 means the feed cannot scroll, so the toolbar is left where it is.
                if (range == 0) {
                    return;
                }

                if (currentPosition < halfHeight) {
                    // Slides in only when the toolbar is hidden and no show animation is running,
                    // cancelling any hide still in progress first.
                    if (!toolbarVisible && !isAnimatorRunning(showAnimator)) {
                        cancelAnimator(hideAnimator);
                        slideToolbarIn(toolbarContainer, toolbarHeight, 200);
                    }
                } else if (currentPosition >= halfHeight) {
                    // Slides out only when the toolbar is visible and no hide animation is
                    // running, cancelling any running show first.
                    if (toolbarVisible && !isAnimatorRunning(hideAnimator)) {
                        cancelAnimator(showAnimator);
                        slideToolbarOut(toolbarContainer, toolbarHeight, 200);
                    }
                }
            }
        };
    }

    /**
     * A null animator counts as not running, so before the first slide there is nothing to cancel.
     */
    private boolean isAnimatorRunning(ValueAnimator animator) {
        if (animator == null) {
            return false;
        }

        if (animator.isRunning()) {
            return true;
        }

        return false;
    }

    private void cancelAnimator(ValueAnimator animator) {
        if (isAnimatorRunning(animator)) {
            animator.cancel();
        }
    }

    /**
     * Animates Y from 0 to minus the height; for a 160-pixel toolbar it moves from 0 to -160 over
     * the given duration, leaving the toolbar fully above the container's top.
     */
    private void slideToolbarOut(ViewGroup target, int height, long duration) {
        hideAnimator = ValueAnimator.ofInt(0, -height);
        hideAnimator.setDuration(duration);
        hideAnimator.addUpdateListener(createYPositionUpdateListener(target));
        hideAnimator.start();
        toolbarVisible = false;
    }

    /**
     * Mirror of slideToolbarOut, moving Y from minus the height back to 0.
     */
    private void slideToolbarIn(ViewGroup target, int height, long duration) {
        showAnimator = ValueAnimator.ofInt(-height, 0);
        showAnimator.setDuration(duration);
        showAnimator.addUpdateListener(createYPositionUpdateListener(target));
        showAnimator.start();
        toolbarVisible = true;
    }

    private ValueAnimator.AnimatorUpdateListener createYPositionUpdateListener(View targetView) {
        return new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The cast holds because both animators are built with ofInt.
                int newY = (int) animation.getAnimatedValue();
                targetView.setY(newY);
            }
        };
    }

    /**
     * The extra is removed before the lookup, so even when no pop object or article exists the
     * request is consumed and not retried on the next resume.
     */
    private void showLandingAdIfRequested(String unitId) {
        boolean showLanding = getIntent().getBooleanExtra(EXTRA_SHOW_LANDING, false);
        if (showLanding) {
            getIntent().removeExtra(EXTRA_SHOW_LANDING);
            final CampaignInteractor campaignInteractor =  createCampaignInteractor();

            PopObjectHolder.PopObject popObject = Injection.getPopObjectHolder().get(unitId);
            NativeArticle article = popObject == null ? null : popObject.getNativeArticle();
            if (article == null) {
                return;
            }

            // The click is recorded first, and the landing article opens only in the logged-in
            // callback.
            campaignInteractor.click(article, new OnLoggedInListener() {
                @Override
                public void onLoggedIn() {
                    openLandingArticle(article, campaignInteractor);
                }
            });
        }
    }

    /**
     * Opens nothing when the article has no creative; otherwise builds the click URL with this
     * package name and the user's ids.
     */
    private void openLandingArticle(NativeArticle article, CampaignInteractor campaignInteractor) {
        Creative creative = article.getArticle().getCreative();
        if (creative == null) {
            return;
        }

        UserProfile userProfile = BuzzAdBenefitBase.getInstance().getCore().getUserProfile();

        // Without a user profile, the device token is null and the device id is 0.
        campaignInteractor.open(new ClickUrlBuilder(creative.getClickUrl())
                .packageName(getPackageName())
                .unitDeviceToken(userProfile == null ? null : userProfile.getUserId())
                .deviceId(userProfile == null ? 0 : userProfile.getUserDeviceId())
                .build(), article, null, null);
    }

    private CampaignInteractor createCampaignInteractor() {
        BuzzAdBenefitCore core = BuzzAdBenefitBase.getInstance().getCore();
        // The session id is passed as a method reference, so the interactor reads the fragment's
        // session id at the moment it needs it.
        return new CampaignInteractor(this, this::getFeedSessionId, core.getCampaignEventDispatcher(), resolveLauncher());
    }

    @Nullable
    private String getFeedSessionId() {
        // Returns null until the feed fragment has been found in initFeedFragment.
        String sessionId = null;
        if (feedFragment != null) {
            sessionId = feedFragment.getSessionId();
        }
        return sessionId;
    }

    private Launcher resolveLauncher() {
        // With a unit id in the intent, the launcher comes straight from the pop config; otherwise
        // it comes from a freshly built feed config.
        if (getUnitIdFromIntent() != null) {
            return popConfig.getLauncher();
        } else {
            return popConfig.buildFeedConfig(getApplicationContext()).getLauncher();
        }
    }

    private void handleDeepLink(@Nullable Uri deepLinkUri) {
        PopNavigator navigator = new PopNavigator();
        // Only URIs the navigator recognises as deep links are launched; other URIs and null are
        // ignored.
        if (deepLinkUri != null && navigator.isDeepLink(this, deepLinkUri)) {
            navigator.launchUri(this, deepLinkUri, unitId, popEventSession);
        }
    }

    /**
     * Launches the pedometer screen with the current event session; called from the pedometer bus
     * event.
     */
    private void launchPedometer2() {
        PopNavigator navigator = new PopNavigator();
        navigator.launchPedometer(this, popEventSession);
    }

    private void launchPedometerHistory2() {
        PopNavigator navigator = new PopNavigator();
        navigator.launchPedometerHistory(this, popEventSession);
    }

    private boolean hasText(String str) {
        return str != null && !str.isEmpty();
    }

    /**
     * Listens on the pop event bus, while state changes are published on
     * com.zenvitec.lib.rxbus.RxBus. Each subscription is kept so onDestroy can dispose it.
     */
    private void subscribeToRxBus() {
        RxBus rxBus = com.zenvitec.buzzad.benefit.pop.eventbus.RxBus.INSTANCE;

        // Both a finish event and an error on this stream close the activity.
        Disposable popFinishDisposable = rxBus.listen(PopContentActivityFinish.class).subscribe(new Consumer<PopContentActivityFinish>() {
            @Override
            public void accept(PopContentActivityFinish event) throws Exception {
                BuzzLog.d(LOG_TAG, "popContentActivityFinish");
                finish();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                BuzzLog.e(LOG_TAG, throwable);
                finish();
            }
        });
        disposables.add(popFinishDisposable);

        Disposable popCloseButtonDisposable = rxBus.listen(PopContentActivityCloseButton.class).subscribe(new Consumer<PopContentActivityCloseButton>() {
            @Override
            public void accept(PopContentActivityCloseButton event) throws Exception {
                BuzzLog.d(LOG_TAG, "PopContentActivityCloseButton");
                // Reveals the close button that onStart made invisible.
                closeButton.setVisibility(View.VISIBLE);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                BuzzLog.e(LOG_TAG, throwable);
                // Errors on this stream are rethrown through Exceptions.propagate instead of
                // closing the activity.
                Exceptions.propagate(throwable);
            }
        });
        disposables.add(popCloseButtonDisposable);

        // Navigation errors on this and the history stream are only logged, and the activity stays
        // open.
        Disposable popNavigateToPedometerDisposable = rxBus.listen(PopNavigateToPedometer.class).subscribe(new Consumer<PopNavigateToPedometer>() {
            @Override
            public void accept(PopNavigateToPedometer event) throws Exception {
                BuzzLog.d(LOG_TAG, "PopNavigateToPedometer");
                launchPedometer2();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                BuzzLog.e(LOG_TAG, throwable);
            }
        });
        disposables.add(popNavigateToPedometerDisposable);

        Disposable popNavigateToPedometerHistoryDisposable = rxBus.listen(PopNavigateToPedometerHistory.class).subscribe(new Consumer<PopNavigateToPedometerHistory>() {
            @Override
            public void accept(PopNavigateToPedometerHistory event) throws Exception {
                BuzzLog.d(LOG_TAG, "PopNavigateToPedometerHistory");
                launchPedometerHistory2();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                BuzzLog.e(LOG_TAG, throwable);
            }
        });
        disposables.add(popNavigateToPedometerHistoryDisposable);
    }

    /**
     * Skips null entries and subscriptions that were already disposed.
     */
    private void disposeSubscriptions() {
        for (Disposable disposable : disposables) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    /**
     * Turns the root layout by the opposite of the display rotation (90 becomes 270, 270 becomes
     * 90, 180 stays 180) and sizes it to the display minus the top inset, then applies the new
     * size.
     */
    private void updateLayoutRotation(int insetTop) {
        ConstraintLayout layout = findViewById(R.id.popActivityLayout);

        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        float rotationDegree = 0;
        float translationX = 0;
        float translationY = 0;
        int width, height;

        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        width = point.x;
        height = point.y;

        // In the sideways rotations the layout is turned, so width and height are swapped
        switch (rotation) {
            case Surface.ROTATION_0:
                // In the upright rotations, only the height loses the top inset.
                height -= insetTop;
                rotationDegree = 0;
                break;
            case Surface.ROTATION_90:
                // With a 2000x1000 display at rotation 90 and a 50-pixel inset, width becomes 950
                // and height 2000.
                width = point.y - insetTop;
                height = point.x;
                rotationDegree = 270;
                // Rotation turns the view about its centre, so it is shifted to put its rotated
                // box at the top-left: here translationX is (2000-950)/2 = 525 and translationY is
                // -525, making the box span 2000 across and 950 down.
                translationX = ((float)(height - width)) / 2f;
                translationY = ((float)(width - height)) / 2f;
                break;
            case Surface.ROTATION_180:
                height -= insetTop;
                rotationDegree = 180;
                break;
            case Surface.ROTATION_270:
                width = point.y - insetTop;
                height = point.x;
                rotationDegree = 90;
                translationX = ((float)(height - width)) / 2f;
                translationY = ((float)(width - height)) / 2f;
                break;
            default:
                // An unrecognised rotation swaps the dimensions without rotating, translating or
                // subtracting any inset.
                width = point.y;
                height = point.x;
        }
        layout.setRotation(rotationDegree);
        layout.setTranslationX(translationX);
        layout.setTranslationY(translationY);

        // The layout params object is changed in place, and requestLayout makes the new size take
        // effect.
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;

        layout.requestLayout();
    }

    /**
     * Uses the top of the window's visible frame; when that is 0 it falls back to the platform
     * status-bar dimension, and returns 0 if that resource is missing too.
     */
    private int getStatusBarHeight() {
        Rect rectangle = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        int statusBarHeight = rectangle.top;

        if (statusBarHeight == 0) {
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
        }

        return statusBarHeight;
    }

    /**
     * Tells the pop icon control to collapse its icon; published on the library's bus, not on the
     * pop event bus.
     */
    private void publishCollapseIcon() {
        com.zenvitec.lib.rxbus.RxBus.INSTANCE.publish(new PopControlServicePopIconState(PopIconState.COLLAPSE));
    }

    /**
     * The holder comes from the feed config, and only the two known holder kinds get extra wiring;
     * any other holder is added to the layout as built.
     */
    private void setupToolbar(FeedConfig feedConfig) {
        toolbarHolder = feedConfig.buildFeedToolbarHolder();
        // The potto entry needs both a potto config and the remote flag, and the pedometer entry
        // is hidden while the pop itself runs in pedometer mode.
        if (toolbarHolder instanceof DefaultPopToolbarHolder) {
            ((DefaultPopToolbarHolder) toolbarHolder).setFeedConfig(feedConfig);
            ((DefaultPopToolbarHolder) toolbarHolder).setShouldShowPotto(popConfig.getPottoConfig() != null && PopRemoteConfig.getInstance().getPottoAvailable());
            ((DefaultPopToolbarHolder) toolbarHolder).setShouldShowPedometer(popConfig.getPopMode() != PopConfig.PopMode.PEDOMETER_POP && BuzzAdPopPedometer.isPedometerInitialized() && PopRemoteConfig.getInstance().getPedometerAvailable());
            ((DefaultPopToolbarHolder) toolbarHolder).setRoulette(this.feedGame);
            ((DefaultPopToolbarHolder) toolbarHolder).setPopEventTracker(popEventTracker);
            ((DefaultPopToolbarHolder) toolbarHolder).setPopEventSession(popEventSession);
        } else if (toolbarHolder instanceof BuzzToolbarHolder) {
            ((BuzzToolbarHolder) toolbarHolder).setToolbarMenuFactory(toolbarMenuFactory);
            ((BuzzToolbarHolder) toolbarHolder).setToolbarMenuClickListener(new BuzzToolbarHolder.MenuClickListener() {
                @Override
                public void onClick(@NonNull @NotNull MenuType menuType) {
                    // Menu types other than roulette, settings and inquiry are ignored.
                    switch (menuType) {
                        case ROULETTE:
                            // Starting the roulette also records a roulette SHOW event.
                            PopContentActivity.this.feedGame.start(PopContentActivity.this, null);
                            PopContentActivity.this.popEventTracker.trackEvent(PopEventTracker.EventType.SHOW, PopEventTracker.EventName.ROULETTE);
                            break;
                        case SETTINGS:
                            new PopNavigator().launchSettings(PopContentActivity.this, PopContentActivity.this.unitId, feedConfig);
                            break;
                        case INQUIRY:
                            new PopNavigator().launchInquiry(PopContentActivity.this, PopContentActivity.this.unitId);
                            break;
                    }
                }
            });
        }

        // The toolbar layout is made visible only when a holder exists, and the holder's view is
        // built for the feed config's unit id.
        if (toolbarHolder != null) {
            ViewGroup layout = findViewById(R.id.toolbarLayout);
            layout.setVisibility(View.VISIBLE);
            layout.addView(toolbarHolder.getView(this, feedConfig.getUnitId()));
        }

        // The header animation is set up even without a holder, so the scroll settings are passed
        // to the fragment either way.
        setupFeedHeaderAnimation(feedConfig);
    }

    /**
     * The view model is scoped to this activity through the injected factory; this must run after
     * setupToolbar because reward updates are observed only when a toolbar holder exists.
     */
    private void setupViewModel() {
        feedViewModel = new ViewModelProvider(this, feedViewModelFactory).get(FeedViewModel.class);

        if (toolbarHolder != null) {
            // Observing with the activity as lifecycle owner delivers reward updates only while
            // the activity is active.
            feedViewModel.getTotalReward().observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(@Nullable Integer balance) {
                    toolbarHolder.onTotalRewardUpdated(balance);
                }
            });
        }
    }

    /**
     * The close button shows the pop icon from the config in its selected state, and clicks go
     * through handleCloseRequest.
     */
    private void setupCloseButton() {
        closeButton = findViewById(R.id.popCloseButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleCloseRequest();
            }
        });
        closeButton.setIcon(popConfig.getIconResId());
        closeButton.setSelected(true);
    }

    private void handleCloseRequest() {
        // A non-empty exit unit id makes closing show an exit interstitial; the activity then
        // finishes only when the interstitial returns RESULT_OK.
        if (hasText(popConfig.getPopExitUnitId())) {
            if (canHandleClick()) {
                recordAndShowInterstitialAd(popConfig.getPopExitUnitId());
            }
        } else {
            // Without an exit unit id, the activity finishes at once and the close is tracked.
            finish();
            trackCloseButtonEvent();
        }
    }

    /**
     * Accepts a click only if more than 1000 ms have passed since the last accepted one; with the
     * last click at 10,000 ms, a click at 10,800 ms gives 800 and is ignored, and exactly 1000 is
     * ignored too.
     */
    private boolean canHandleClick() {
        long currentTime = System.currentTimeMillis();
        long clickTimeDiff = currentTime - lastClickTime;
        return clickTimeDiff > 1000;
    }

    private void recordAndShowInterstitialAd(String unitId) {
        // The time is stored before the interstitial starts, so a second tap during its launch is
        // rejected.
        lastClickTime = System.currentTimeMillis();
        this.showInterstitialAd(unitId);
    }

    private void trackCloseButtonEvent() {
        popEventTracker.trackEvent(PopEventTracker.EventType.FEED_CLICK, PopEventTracker.EventName.CLOSE_BUTTON, popEventTracker.buildSessionAttributeMap(popEventSession), getFeedSessionId());
    }

    /**
     * Lets the chosen utility handler fill the utility frame once the layout has been inflated.
     */
    private void setupUtilityLayout() {
        FrameLayout layout = findViewById(R.id.utilityLayout);
        PopUtilityLayoutHandler utilityLayoutHandler = this.createUtilityLayoutHandler();
        utilityLayoutHandler.onLayoutCreated(layout);
    }

    /**
     * The lifecycle observer tracks activity events tagged with the unit id plus the pop session
     * attributes.
     */
    private void setupActivityEventTracker(String unitId) {
        HashMap<String, Object> extraAttributes = new HashMap<>();
        extraAttributes.put(FeedEventTracker.EventAttributeKey.UNIT_ID.toString(), unitId);
        extraAttributes.putAll(popEventTracker.buildSessionAttributeMap(popEventSession));
        getLifecycle().addObserver(new FeedActivityEventTracker(feedEventTracker, extraAttributes));
    }

    /**
     * Records the pop feed SHOW event; because this runs after initFeedFragment, the fragment's
     * session id can already be attached.
     */
    private void trackPopFeedShown() {
        popEventTracker.trackEvent(PopEventTracker.EventType.SHOW, PopEventTracker.EventName.POP_FEED, popEventTracker.buildSessionAttributeMap(popEventSession), getFeedSessionId());
    }

    /**
     * Extras win over the URI; for intent data whose query holds unit_id=42, the result is "42",
     * and it is null when neither source has a value.
     */
    private String getUnitIdFromIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.getString(EXTRA_UNIT_ID) != null) {
            return bundle.getString(EXTRA_UNIT_ID);
        } else {
            Uri data = getIntent().getData();
            if (data != null && data.getQueryParameter("unit_id") != null) {
                return data.getQueryParameter("unit_id");
            }
        }
        return null;
    }

    private PopUtilityLayoutHandler createUtilityLayoutHandler() {
        Bundle bundle = getIntent().getExtras();
        // Starts with the default handler class and switches only when the extra actually holds a
        // Class object.
        Object utilityLayoutHandlerClassObj = DefaultPopUtilityLayoutHandler.class;
        if (bundle != null) {
            Object extraHandlerClassObj = bundle.getSerializable(EXTRA_UTILITY_HANDLER_CLASS);
            if (extraHandlerClassObj instanceof Class<?>) {
                utilityLayoutHandlerClassObj = (Class<?>) extraHandlerClassObj;
            }
        }
        return new PopUtilityLayoutHandlerFactory(this).create((Class<? extends PopUtilityLayoutHandler>) utilityLayoutHandlerClassObj);
    }

    @NonNull
    private PopEventSession getPopEventSession() {
        // The class loader is set on the nested bundle before reading, so the parcelable session
        // can be unmarshalled; a missing or wrong-typed value yields a new empty session.
        Bundle bundle = getIntent().getBundleExtra(EXTRA_BUNDLE);
        if (bundle != null) {
            bundle.setClassLoader(PopEventSession.class.getClassLoader());
            Object extra = bundle.getParcelable(EXTRA_POP_EVENT_SESSION);
            if (extra instanceof PopEventSession) {
                return (PopEventSession) extra;
            }
        }
        return new PopEventSession();
    }

    @NonNull
    private EntryPoint getEntryPoint() {
        // Same lookup as the session, defaulting to a POP entry point with no extra data.
        Bundle bundle = getIntent().getBundleExtra(EXTRA_BUNDLE);
        if (bundle != null) {
            bundle.setClassLoader(EntryPoint.class.getClassLoader());
            Object extra = bundle.getParcelable(EXTRA_POP_ENTRY_POINT);
            if (extra instanceof EntryPoint) {
                return (EntryPoint) extra;
            }
        }

        return new EntryPoint(EntryPoint.Type.POP, null);
    }

    private void requestOverlayPermission(int requestCode) {
        overlayPermissionUseCase.requestPermissionIfNeeded(this, requestCode);
    }

    private void observeBackStack() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // When the back stack becomes empty, the feed is on top again and the toolbar badges are
        // refreshed.
        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                int count = getSupportFragmentManager().getBackStackEntryCount();
                if (count == 0) {
                    PopContentActivity.this.updateBadges(toolbarHolder, pottoStateUseCase, pedometerStateUseCase);
                }
            }
        });
    }

    /**
     * Only pop toolbar holders show badges; the potto dot depends on today's day of the week, and
     * the pedometer dot on the pedometer state.
     */
    private void updateBadges(FeedToolbarHolder toolbarHolder, PottoStateUseCase pottoStateUseCase, PedometerStateUseCase pedometerStateUseCase) {
        if (toolbarHolder instanceof PopToolbarHolder) {
            Calendar nowCalendar = Calendar.getInstance();
            int dayOfWeek = nowCalendar.get(Calendar.DAY_OF_WEEK);
            boolean showPottoBadge = pottoStateUseCase.shouldShowNotificationDot(dayOfWeek);

            PopToolbarHolder popToolbarHolder = (PopToolbarHolder) toolbarHolder;
            popToolbarHolder.setNotificationBadgeVisibility(PopMenuItemType.Potto, showPottoBadge);
            popToolbarHolder.setNotificationBadgeVisibility(PopMenuItemType.Pedometer, pedometerStateUseCase.shouldShowNotificationDot());
            // The roulette count arrives asynchronously, and an error shows a count of 0 instead
            // of leaving the old badge.
            feedGame.getNotificationCount().subscribe(count -> {
                        ((PopToolbarHolder) toolbarHolder).setCountNotificationBadgeVisibility(PopMenuItemType.Roulette, count);
                    },
                    throwable -> {
                        ((PopToolbarHolder) toolbarHolder).setCountNotificationBadgeVisibility(PopMenuItemType.Roulette, 0);
                    });

        }
    }

    private void registerScreenOffReceiver() {
        // When the screen turns off, the pop icon is told to close and this activity finishes.
        screenOffReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                com.zenvitec.lib.rxbus.RxBus.INSTANCE.publish(new PopControlServicePopIconState(PopIconState.CLOSE));
                finish();
            }
        };

        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If injection fails, the activity finishes before any view or field is set up.
        try {
            BuzzAdPopInternal.getComponent().inject(PopContentActivity.this);
        } catch (Throwable e) {
            e.printStackTrace();
            finish();
            return;
        }

        String unitId = getUnitIdFromIntent();
        // Without a unit id from extras or URI, nothing is inflated and the activity finishes.
        if (TextUtils.isEmpty(unitId)) {
            finish();
            return;
        }

        setContentView(R.layout.bz_activity_pop_feed);

        // The first sizing uses the status-bar height; on API 28 and later, the inset callbacks
        // size the layout again once cutout and inset are known.
        updateLayoutRotation(getStatusBarHeight());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setupInsetsTracker();
            observeDisplayCutout();
            setupInsetsListener();
        }


        toolbarContainer = findViewById(R.id.toolbarLayout);
        feedEventTracker = new FeedEventTracker(unitId);
        // The session must be read before setupToolbar, which hands it to the default pop toolbar
        // holder.
        popEventSession = getPopEventSession();

        FeedConfig feedConfig = popConfig.buildFeedConfig(getApplicationContext());

        subscribeToRxBus();
        setupToolbar(feedConfig);
        setupViewModel();
        initFeedFragment(feedConfig);
        setupCloseButton();
        setupUtilityLayout();
        observeBackStack();
        setupActivityEventTracker(unitId);
        trackPopFeedShown();
        // Potto open information is reset, when needed, against the current week of the year
        // before the badges are computed.
        pottoStateUseCase.resetPottoOpenInformationIfNeeded(Calendar.getInstance().get(Calendar.WEEK_OF_YEAR));
        updateBadges(toolbarHolder, pottoStateUseCase, pedometerStateUseCase);

        // Handles a deep link in the launching intent's data; later intents are handled in
        // onNewIntent.
        handleDeepLink(getIntent().getData());
        registerScreenOffReceiver();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only the new intent's data is used; getIntent() elsewhere still returns the intent the
        // activity was created with.
        handleDeepLink(intent.getData());
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The close button starts hidden on every start and is shown again by the close-button bus
        // event, while the floating pop icon is hidden during the feed.
        closeButton.setVisibility(View.INVISIBLE);
        com.zenvitec.lib.rxbus.RxBus.INSTANCE.publish(new PopControlServicePopIconState(PopIconState.HIDE));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The permission is requested on every resume; the use case decides whether a request is
        // needed.
        requestOverlayPermission(REQUEST_CODE_OVERLAY_PERMISSION);
        showLandingAdIfRequested(getUnitIdFromIntent());
        // Badges are refreshed on every resume, so changes made on other screens show up when the
        // user returns.
        updateBadges(toolbarHolder, pottoStateUseCase, pedometerStateUseCase);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Once the feed is no longer visible, the pop icon is told to collapse.
        publishCollapseIcon();
    }

    @Override
    public void finish() {
        super.finish();
        // Also closes an exit interstitial that may still be open under request code 32400.
        closeInterstitialAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes all bus subscriptions made in onCreate, so events no longer reach the destroyed
        // activity.
        disposeSubscriptions();

        if (screenOffReceiver != null) {
            unregisterReceiver(screenOffReceiver);
            screenOffReceiver = null;
        }
    }

    @Override
    public void onBackPressed() {
        // A card-view landing fragment that consumes the back press takes priority.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("CardViewFragment");
        if (fragment instanceof CardViewLandingFragment && ((CardViewLandingFragment) fragment).onBackPressed()) {
            return;
        }

        // With fragments on the back stack, back pops them; on the bare feed it is treated as a
        // close request.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            handleCloseRequest();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The rotation layout is recalculated whenever the configuration changes.
        updateLayoutRotation(getStatusBarHeight());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 32400 is the request code of the exit interstitial; a RESULT_OK from it finishes the
        // activity, and other results keep it open.
        if (requestCode == 32400) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        } else if (requestCode == REQUEST_CODE_OVERLAY_PERMISSION && hasPermission(this)) {
            String unitId = getUnitIdFromIntent();
            if (unitId != null) {
                BuzzAdPopInternal.getComponent().showPopUseCase().showPop();
                publishCollapseIcon();
            }
            finish();
        }
    }

    // FeedInterstitialAdExhibitor
    public boolean hasPermission(Context context) {
        // Permission checks are delegated to the overlay permission use case.
        return overlayPermissionUseCase.hasPermission(context);
    }

    @Override
    public void showInterstitialAd(String unitId) {
        // Starts the interstitial as an exit ad without a transition animation, passing the unit
        // id and the config's launcher.
        Intent intent = new Intent(this, FeedInterstitialDialog.class);
        intent.putExtra("com.zenvitec.buzzad.benefit.presentation.feed.adninterstitial.FeedInterstitialDialog.unitId", unitId);
        intent.putExtra("com.zenvitec.buzzad.benefit.presentation.feed.adninterstitial.FeedInterstitialDialog.isExitAd", true);
        // The launcher must be Serializable to be put in the intent; otherwise the cast fails at
        // run time.
        intent.putExtra("com.zenvitec.buzzad.benefit.presentation.feed.adninterstitial.FeedInterstitialDialog.launcher", (Serializable) popConfig.getLauncher());
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // Uses the same request code that onActivityResult and closeInterstitialAd match.
        startActivityForResult(intent, 32400);
    }

    @Override
    public void closeInterstitialAd() {
        // Closes any activity this one started with the exit interstitial request code.
        finishActivity(32400);
    }
    // FeedInterstitialAdExhibitor

    @TargetApi(28)
    private class InsetsTracker {
        /**
         * Both values start as null, meaning unknown; the listener first fires when both are set
         * and fires again on every later update of either.
         */
        private InsetsReadyListener listener;
        private Boolean cutoutPresent = null;
        private Integer insetTop = null;

        private InsetsTracker(InsetsReadyListener listener) {
            this.listener = listener;
        }

        /**
         * Called from the attach listener with whether the root insets reported a display cutout.
         */
        private void setCutoutState(Boolean cutoutState) {
            this.cutoutPresent = cutoutState;
            notifyIfReady();
        }

        /**
         * Called from the window-insets listener on each dispatch, so later inset changes re-run
         * the layout update.
         */
        private void setInsetTop(Integer insetTop) {
            this.insetTop = insetTop;
            notifyIfReady();
        }

        private void notifyIfReady() {
            if (cutoutPresent != null && insetTop != null && listener != null) {
                listener.onInsetsReady();
            }
        }
    }

    /**
     * Callback that InsetsTracker invokes once both the cutout state and the top inset are known.
     */
    interface InsetsReadyListener {
        void onInsetsReady();
    }

    // FeedFragment.FeedEventListener
    @Override
    public void onFeedInit(boolean profileBannerVisibility) {
        // Records whether the profile banner is visible when the feed initialises, together with
        // the pop session attributes and the fragment's session id.
        HashMap<String, Object> extraAttributes = new HashMap<>();
        extraAttributes.put(FeedEventTracker.EventAttributeKey.VISIBILITY.toString(), profileBannerVisibility);
        extraAttributes.putAll(popEventTracker.buildSessionAttributeMap(popEventSession));
        feedEventTracker.trackEvent(FeedEventTracker.EventType.FEED, FeedEventTracker.EventName.PROFILE_BANNER, extraAttributes, getFeedSessionId());
    }
    // FeedFragment.FeedEventListener
}
