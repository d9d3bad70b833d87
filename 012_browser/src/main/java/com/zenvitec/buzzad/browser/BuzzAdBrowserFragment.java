/*
 * Hosts an in-app browser that loads a landing URL in a BuzzAdWebView and overlays a reward
 * progress UI that fills while the user stays on the page. The landing info comes from newInstance
 * or saved state and is handed to an activity-scoped view model, which also keeps the counters,
 * flags and LandingTimeTracker that must outlive a recreated view. The timer starts only after the
 * browser event listener reports a page load, pauses for fragment pause and for the guide dialog,
 * and gets bonus progress when the user scrolls to the bottom or a second page load is reported.
 * When the bar is full the fragment plays a completion animation, sends a LANDING browser event
 * and marks the landing complete.
 */
package com.zenvitec.buzzad.browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.zenvitec.lib.BuzzLog;

import java.util.Locale;
import java.util.Set;

public class BuzzAdBrowserFragment extends Fragment {
    private static final String TAG = BuzzAdBrowserFragment.class.getSimpleName();

    /**
     * Bonus added to the tracker's elapsed milliseconds once the page is scrolled to the bottom;
     * the second-page-load bonus below uses the same amount.
     */
    private static final int SCROLL_FINISHED_EXTRA_PROGRESS = 1000;
    private static final int CLICK_EXTRA_PROGRESS = SCROLL_FINISHED_EXTRA_PROGRESS;
    private static final String KEY_LANDING_INFO = "com.zenvitec.buzzad.browser.BuzzAdBrowserFragment.KEY_LANDING_INFO";

    private ProgressBar loadingProgressBar;
    @Nullable
    private BuzzAdWebView webView;
    private FrameLayout containerLayout;
    private BuzzAdBrowserViewModel viewModel;
    private View landingRewardLayout;
    private View landingOnboardingLayout;
    private View landingOnboardingConfirmButton;
    private ProgressBar landingProgressBar;
    private View landingRewardProgressLayout;
    private TextView landingRewardPointTextView;
    private ImageView landingRewardCheckImageView;
    private LandingTimeTracker landingTimeTracker;
    private LandingInfo landingInfo;
    /**
     * True from the moment a guide dialog is built until it is dismissed; it keeps the timer from
     * starting or resuming and keeps a second dialog from opening on top.
     */
    private boolean guideDialogShowing = false;

    /**
     * Receives events through BuzzAdBrowserEventManager; registered in initBrowserEventReceiver
     * and unregistered in onDestroyView, so it only reacts while a view exists.
     */
    private BuzzAdBrowser.OnBrowserEventListener onBrowserEventListener = new BuzzAdBrowser.OnBrowserEventListener() {
        @Override
        public void onPageLoaded(String url) {
            viewModel.isPageLoaded = true;
            // The count lives in the view model, so it keeps growing across view recreation;
            // exactly the second reported load adds the click bonus, and later loads add nothing
            // more.
            viewModel.pageLoadCount++;
            startLandingTimeTrackerIfReady();
            if (viewModel.pageLoadCount == 2) {
                viewModel.extraProgress += CLICK_EXTRA_PROGRESS;
            }
        }

        @Override
        public void onDeepLinkOpened() {
            // Hides the whole reward overlay once a deep link leaves the page; the timer itself is
            // not touched here.
            landingRewardLayout.setVisibility(View.GONE);
        }
    };

    /**
     * The landing info is kept only in a field, not in the fragment arguments, so
     * onSaveInstanceState must store it for a system-recreated fragment; null means no reward
     * overlay and an about:blank page.
     */
    public static BuzzAdBrowserFragment newInstance(@Nullable LandingInfo landingInfo) {
        BuzzAdBrowserFragment fragment = new BuzzAdBrowserFragment();
        fragment.landingInfo = landingInfo;

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // savedInstanceState is non-null when there is fragment state saved from a previous instance
        // (e.g. after a configuration change), so the landing info is restored from it.
        if (savedInstanceState != null) {
            landingInfo = savedInstanceState.getParcelable(KEY_LANDING_INFO);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bz_browser_fragment_bz_browser, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        containerLayout = view.findViewById(R.id.browserLayout);
        initViewModel();
        initLandingRewardViews(view);
        initLandingTimeTracker();
        initBrowserEventReceiver();

        // getView() returns the view inflated in onCreateView, which is the same view passed to
        // this method.
        initWebView(getView(), savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The scroll listener is detached before the WebView is destroyed so a late scroll
        // callback cannot touch the destroyed view; nulling the field makes getWebView and the
        // other null checks see no browser.
        if (webView != null) {
            webView.setOnScrollChangedListener(null);
            containerLayout.removeView(webView);
            webView.destroy();
            webView = null;
        }
        // Stopping the timer and unregistering the listener keep tracker callbacks and page events
        // from reaching views that no longer exist.
        stopTimer();
        BuzzAdBrowserEventManager.unregisterBrowserEventListener(onBrowserEventListener);

        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        if (landingInfo != null) {
            outState.putParcelable(KEY_LANDING_INFO, landingInfo);
        }
    }

    @Override
    public void onResume() {
        // Resumes an already running tracker, or starts one whose start was held back while the
        // fragment was paused.
        super.onResume();

        // If the guide dialog is showing, then the timer should be started again only when the dialog is dismissed,
        // not when the app comes back to the foreground, which is why we check this flag here.
        if (!guideDialogShowing) {
            resumeTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here also covers the case where the guide dialog paused the timer first; the
        // dismiss listener resumes it later.
        pauseTimer();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The observer field is set during construction, so it is non-null here even though it is
        // declared at the end of the class.
        getLifecycle().addObserver(lifecycleObserver);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        getLifecycle().removeObserver(lifecycleObserver);
    }

    private void initBrowserEventReceiver() {
        // The flag lives in the activity-scoped view model, so BROWSER_OPENED is sent once per
        // view model, not again on each view recreation; the listener is registered every time.
        if (!viewModel.isBrowserOpened) {
            viewModel.isBrowserOpened = true;
            BuzzAdBrowserEventManager.sendBrowserEvent(BuzzAdBrowserEventManager.BrowserEvent.BROWSER_OPENED);
        }

        BuzzAdBrowserEventManager.registerBrowserEventListener(onBrowserEventListener);
    }

    private void initViewModel() {
        // Scoping to the activity lets the view model survive this fragment's view being destroyed
        // and rebuilt, carrying page-load state, bonus progress and the tracker across.
        viewModel = new ViewModelProvider(getActivity(), new BuzzAdBrowserViewModelFactory())
                .get(BuzzAdBrowserViewModel.class);
        viewModel.setLandingInfo(landingInfo);
        // Uses getViewLifecycleOwner, so this must run after the view exists, which onViewCreated
        // guarantees.
        observeShowGuideDialog();
    }

    private void initWebView(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            webView = new BuzzAdWebView(getContext());
            // The view model gets a reference to the live browser view; it is not cleared from
            // here when the view is destroyed.
            viewModel.browserView = webView;
            loadingProgressBar = view.findViewById(R.id.browserProgressBar);
            // Interfaces are added before loadUrl so the first page can already see them, since
            // WebView exposes injected objects only on pages loaded after they are added.
            addJavaScriptInterfaces();
            webView.setWebChromeClient(newWebChromeClient());
            webView.setOnScrollChangedListener(buildOnScrollChangedListener());

            webView.loadUrl(getUrl());

            containerLayout.addView(webView);

            // The WebView is added last to the container, so the overlay and progress bar are
            // raised back above it.
            landingRewardLayout.bringToFront();
            loadingProgressBar.bringToFront();
        } catch (Exception e) {
            // WebView-related exceptions have no fixed type, so only exceptions whose message mentions
            // WebView are swallowed and logged; all others are re-thrown.
            if (e.getMessage() == null || !e.getMessage().toLowerCase(Locale.ROOT).contains("webview")) {
                throw e;
            }
            BuzzLog.e(TAG, "An error occurred while initializing WebView", e);
        }
    }

    @Nullable
    public BuzzAdWebView getWebView() {
        return webView;
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    private void addJavaScriptInterfaces() {
        if (webView == null) {
            return;
        }

        // The BuzzAdBrowser singleton supplies the set of interfaces for this web view; each is
        // exposed to JavaScript under its own interface name, so two with the same name would
        // leave only the last one bound.
        Set<BuzzAdJavascriptInterface> buzzAdJavascriptInterfaces =
                BuzzAdBrowser.getInstance(getContext()).getBuzzAdJavascriptInterfaces(webView);
        for (BuzzAdJavascriptInterface javascriptInterface : buzzAdJavascriptInterfaces) {
            webView.addJavascriptInterface(javascriptInterface, javascriptInterface.getInterfaceName());
        }
    }

    private BuzzAdWebChromeClient newWebChromeClient() {
        BuzzAdWebChromeClient webChromeClient = new BuzzAdWebChromeClient();
        webChromeClient.setProgressListener(new BuzzAdWebChromeClient.BuzzAdWebChromeProgressListener() {
            @Override
            public void onProgressChanged(int newProgress) {
                loadingProgressBar.setProgress(newProgress);

                // Progress 0 to 99 shows the bar; 100 or any out-of-range value hides it.
                if ((newProgress >= 0 && newProgress < 100)) {
                    loadingProgressBar.setVisibility(View.VISIBLE);
                } else {
                    loadingProgressBar.setVisibility(View.GONE);
                }
            }
        });

        return webChromeClient;
    }

    private String getUrl() {
        // Falls back to about:blank when there is no view model or no landing info, so the WebView
        // always receives a non-null URL.
        String url = Uri.parse("about:blank").toString();
        if (viewModel != null && viewModel.getLandingInfo().getValue() != null) {
            url = viewModel.getLandingInfo().getValue().getLandingUrl();
        }

        return url;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        BuzzLog.e(TAG, "onLowMemory");
        if (webView != null) {
            webView.clearHistory();
            // Passing true also clears the cache files on disk, not only the memory cache.
            webView.clearCache(true);
        }
    }

    private void initLandingRewardViews(@NonNull View view) {
        landingRewardLayout = view.findViewById(R.id.landingProgressLayout);
        landingProgressBar = landingRewardLayout.findViewById(R.id.bzBrowserLandingRewardProgressBar);
        landingOnboardingLayout = landingRewardLayout.findViewById(R.id.bzBrowserHowToLayout);
        landingOnboardingConfirmButton = landingRewardLayout.findViewById(R.id.bzBrowserHowToConfirmButton);
        landingRewardProgressLayout = landingRewardLayout.findViewById(R.id.bzBrowserLandingRewardProgressLayout);
        landingRewardPointTextView = landingRewardLayout.findViewById(R.id.bzBrowserLandingRewardPointText);
        landingRewardCheckImageView = landingRewardLayout.findViewById(R.id.bzBrowserLandingRewardPointCheck);

        // Without landing info the whole overlay is hidden and no click listeners are installed;
        // initLandingTimeTracker returns early for the same condition.
        if (viewModel.getLandingInfo().getValue() == null) {
            landingRewardLayout.setVisibility(View.GONE);
            return;
        }

        if (viewModel.shouldShowOnboardingUI(view.getContext())) {
            landingOnboardingLayout.setVisibility(View.VISIBLE);
            landingOnboardingConfirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The completed flag is stored through the view model so the onboarding panel
                    // is not offered again by shouldShowOnboardingUI.
                    viewModel.markOnboardingCompleted(view.getContext());
                    hideOnboardingLayoutWithAnimation();
                }
            });
        }

        // Empty-string concatenation turns the reward value into its decimal text, for example a
        // reward of 50 shows "50".
        landingRewardPointTextView.setText("" + viewModel.getLandingInfo().getValue().getLandingReward());
        landingRewardProgressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the progress area opens the guide without a cancel button, so it only
                // offers the confirm action.
                showLandingRewardGuide(false);
            }
        });

        landingRewardLayout.bringToFront();
        // The open animation and VISIBLE state are applied only when the view model reports a
        // reward; otherwise the overlay keeps whatever visibility the layout gave it.
        if (viewModel.hasLandingReward()) {
            showLandingRewardUIAnimation();
        }
    }

    private void observeShowGuideDialog() {
        viewModel.showGuideDialog.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean showGuideDialog) {
                // The guard against guideDialogShowing prevents a second leave dialog from
                // stacking on one already open; this path always shows the cancel button.
                if (showGuideDialog && !guideDialogShowing) {
                    showLandingRewardGuide(true);
                }
            }
        });
    }

    @SuppressLint("StringFormatInvalid")
    void showLandingRewardGuide(boolean showCancelButton) {
        // If this method is called due to the dialog appearing on leaving the page,
        // the timer should pause here and resume when the dialog is dismissed
        pauseTimer();
        guideDialogShowing = true;

        View guideDialog = LayoutInflater.from(getContext()).inflate(R.layout.bz_browser_landing_reward_guide_dialog, null);

        TextView guideTitle = guideDialog.findViewById(R.id.guideTitle);
        TextView guideMessage = guideDialog.findViewById(R.id.guideMessage);

        ProgressBar progressBar = guideDialog.findViewById(R.id.bzBrowserLandingRewardProgressBar);
        TextView pointTextView = guideDialog.findViewById(R.id.bzBrowserLandingRewardPointText);
        TextView confirmButton = guideDialog.findViewById(R.id.guideConfirmButton);
        TextView cancelButton = guideDialog.findViewById(R.id.guideCancelButton);

        if (viewModel.isPageLoaded) {
            guideMessage.setText(R.string.bz_browser_reward_guide_message);
        } else {
            // Integer division drops the remainder, for example 15500 ms shows as 15 seconds.
            long landingDurationSecond = viewModel.getLandingInfo().getValue().getLandingDurationMillis() / 1000;
            guideMessage.setText(getContext().getString(R.string.bz_browser_unable_to_start_due_to_loading, landingDurationSecond));
        }

        // The dialog's bar copies the overlay bar's max and progress, so both show the same
        // fraction; a landing duration of 10000 with progress 5000 shows half full.
        progressBar.setMax(landingProgressBar.getMax());
        progressBar.setProgress(landingProgressBar.getProgress());

        pointTextView.setText(landingRewardPointTextView.getText());

        AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.BzBrowser_Theme_Zenvitec_RewardGuideDialog)
                .setView(guideDialog)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Fires on every dismissal, including back presses and the button handlers
                        // below, so the flag is always cleared and the timer resumed or started.
                        guideDialogShowing = false;
                        resumeTimer();
                    }
                })
                .create();

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before notifying the listener, so the timer has resumed
                // by the time onConfirmClicked runs.
                dialog.dismiss();
                if (viewModel.getDialogEventListener() != null) {
                    viewModel.getDialogEventListener().onConfirmClicked();
                }
            }
        });

        // The leave variant retitles the dialog, labels the confirm button as stay and shows the
        // cancel button; without it, the cancel button keeps its layout visibility and has no
        // click handler.
        if (showCancelButton) {
            guideTitle.setText(R.string.bz_browser_reward_guide_leave_title);
            confirmButton.setText(R.string.bz_browser_reward_guide_stay_button);

            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (viewModel.getDialogEventListener() != null) {
                        viewModel.getDialogEventListener().onCancelClicked();
                    }
                }
            });
        }

        dialog.show();
    }

    private BuzzAdWebView.OnScrollChangedListener buildOnScrollChangedListener() {
        return new BuzzAdWebView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldX, int oldY) {
                if (webView != null) {
                    float density = webView.getResources().getDisplayMetrics().density;
                    // Content height is in CSS pixels, so it is scaled by density before
                    // subtracting the visible height; for content 2000 at density 2.5 with a 1800
                    // px view, y of 3200 or more counts as the bottom.
                    int height = (int) (webView.getContentHeight() * density) - webView.getMeasuredHeight();
                    if (viewModel.isPageLoaded && y >= height) {
                        // Removing the listener makes the scroll bonus apply at most once per web
                        // view; scrolls before the page has loaded are ignored and do not remove
                        // it.
                        webView.setOnScrollChangedListener(null);
                        viewModel.extraProgress += SCROLL_FINISHED_EXTRA_PROGRESS;
                    }
                }

                // Any scroll also dismisses a visible onboarding panel;
                // hideOnboardingLayoutWithAnimation ignores repeat calls while it animates.
                if (landingOnboardingLayout.getVisibility() == View.VISIBLE) {
                    hideOnboardingLayoutWithAnimation();
                }
            }
        };
    }

    private void initLandingTimeTracker() {
        if (viewModel.getLandingInfo().getValue() == null) {
            return;
        }

        // The millisecond duration is cast to int and is used both as the bar's max and to scale
        // progress.
        int landingDuration = (int) viewModel.getLandingInfo().getValue().getLandingDurationMillis();
        // Reusing the view model's tracker after view recreation keeps elapsed time and skips
        // resetting the bar; only a new tracker starts from 0.
        if (viewModel.landingTimeTracker != null) {
            landingTimeTracker = viewModel.landingTimeTracker;
        } else {
            // The tracker takes the reward and the duration in whole seconds, for example 10000 ms
            // gives 10; a null result hides the overlay and leaves no listener or timer.
            landingTimeTracker = LandingTimeTracker.create(viewModel.getLandingInfo().getValue().getLandingReward(), landingDuration / 1000);
            if (landingTimeTracker == null) {
                landingRewardLayout.setVisibility(View.GONE);
                return;
            }

            viewModel.landingTimeTracker = landingTimeTracker;
            landingProgressBar.setProgress(0);
        }

        landingProgressBar.setMax(landingDuration);
        landingTimeTracker.setTimerStateChangeListener(new LandingTimeTracker.OnTimerStateChangeListener() {
            @Override
            public void onProgressChanged(long passedTimeInMs, long targetTimeInMs) {
                // Tracker callbacks can arrive after the fragment is detached, so progress is
                // dropped when there is no context.
                if (!isAdded() || getContext() == null) {
                    return;
                }

                // Bonus milliseconds add to elapsed time; with a target of 10000, 4000 ms elapsed
                // plus a 1000 bonus gives 0.5, and 8000 plus 2000 gives 1.0.
                float percentage = (float) (passedTimeInMs + viewModel.extraProgress) / targetTimeInMs;
                if (percentage > 1f) {
                    percentage = 1f;
                }

                // The fraction is scaled back to the bar's max, for example 0.5 of 10000 sets
                // progress 5000.
                int progress = (int) (percentage * landingDuration);
                landingProgressBar.setProgress(progress);

                // If extra progress has been added due to a scroll/click event, and the entire progress bar has been filled,
                // end the timer immediately.
                if (viewModel.extraProgress > 0 && percentage >= 1f) {
                    onTargetTimePassed(targetTimeInMs);
                }
            }

            @Override
            public void onTargetTimePassed(long targetTimeInSecond) {
                // Stopping first keeps further progress callbacks from firing during the
                // completion animation.
                stopTimer();

                landingRewardPointTextView.setVisibility(View.GONE);
                landingRewardCheckImageView.setVisibility(View.VISIBLE);

                startLandingCompleteAnimation();

                // The LANDING event is sent before isLandingComplete is set, and both happen
                // whether or not the animation could run.
                BuzzAdBrowserEventManager.sendBrowserEvent(BuzzAdBrowserEventManager.BrowserEvent.LANDING);
                viewModel.isLandingComplete = true;
            }
        });

        // The page may already have loaded before the tracker existed, so a start is attempted
        // here as well as from onPageLoaded.
        startLandingTimeTrackerIfReady();
    }

    private void startLandingTimeTrackerIfReady() {
        // Each condition blocks a start: no overlay views yet, no reward, an open guide dialog, no
        // tracker, or no loaded page.
        if (landingRewardLayout != null
                && viewModel.hasLandingReward()
                && !guideDialogShowing
                && landingTimeTracker != null
                && shouldStartTimer()) {
            landingTimeTracker.startTimer();
        }
    }

    private void resumeTimer() {
        if (landingTimeTracker != null) {
            // A tracker that has started is resumed; one that never started goes through the same
            // readiness checks as a first start.
            if (landingTimeTracker.hasStarted()) {
                landingTimeTracker.resumeTimer();
            } else {
                startLandingTimeTrackerIfReady();
            }
        }
    }

    private void pauseTimer() {
        if (landingTimeTracker != null) {
            landingTimeTracker.pauseTimer();
        }
    }

    private void stopTimer() {
        if (landingTimeTracker != null) {
            landingTimeTracker.stopTimer();
        }
    }

    private boolean shouldStartTimer() {
        // Both checks read view-model state set only in onPageLoaded, so the timer never starts
        // before at least one page load is reported.
        return viewModel.isPageLoaded && viewModel.pageLoadCount >= 1;
    }

    private void startLandingCompleteAnimation() {
        Context context = getContext();
        // When detached, no animation can run, so the overlay is hidden and the tracker dropped at
        // once, matching what the animation's end handler does.
        if (context == null || !isAdded()) {
            landingRewardLayout.setVisibility(View.GONE);
            viewModel.landingTimeTracker = null;
            landingTimeTracker = null;
            return;
        }

        hideProgressLayoutWithAnimation();
        // The onboarding panel is hidden together with the progress area in case it is still
        // showing.
        hideOnboardingLayoutWithAnimation();
    }

    private void showLandingRewardUIAnimation() {
        final Context context = getContext();
        if (context == null || !isAdded()) {
            return;
        }

        landingRewardLayout.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.bz_browser_landing_open_animation);
        landingRewardLayout.startAnimation(anim);
    }

    private void hideProgressLayoutWithAnimation() {
        final Context context = getContext();
        if (context == null || !isAdded()) {
            return;
        }

        Animation anim = AnimationUtils.loadAnimation(context, R.anim.bz_browser_landing_complete_animation);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                landingRewardLayout.setVisibility(View.GONE);
                // The tracker is cleared from both the fragment and the view model, so later
                // pause, resume and stop calls here find null and do nothing.
                viewModel.landingTimeTracker = null;
                landingTimeTracker = null;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        landingRewardProgressLayout.startAnimation(anim);
    }

    private void hideOnboardingLayoutWithAnimation() {
        final Context context = getContext();
        if (context == null || !isAdded()) {
            return;
        }

        // Skips while an animation is attached or when the panel is already not visible, so
        // repeated scroll events do not restart the close animation.
        if (landingOnboardingLayout.getAnimation() != null || landingOnboardingLayout.getVisibility() != View.VISIBLE) {
            return;
        }

        Animation anim = AnimationUtils.loadAnimation(context, R.anim.bz_browser_landing_close_animation);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                landingOnboardingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        landingOnboardingLayout.startAnimation(anim);
    }

    // Forwards the fragment's lifecycle events to the browser lifecycle observer, if one is set.
    private final DefaultLifecycleObserver lifecycleObserver = new DefaultLifecycleObserver() {
        @Override
        public void onCreate(@NonNull LifecycleOwner owner) {
            // Each callback looks up the BuzzAdBrowser observer fresh on every event, so an
            // observer set later still receives later events; events are skipped while detached or
            // when none is set.
            Context context = getContext();
            if (context == null) {
                return;
            }
            BuzzAdBrowser.LifecycleObserver lifecycleObserver =
                    BuzzAdBrowser.getInstance(context).getBrowserLifecycleObserver();
            if (lifecycleObserver == null) {
                return;
            }
            lifecycleObserver.onCreate(context);
        }

        @Override
        public void onStart(@NonNull LifecycleOwner owner) {
            Context context = getContext();
            if (context == null) {
                return;
            }
            BuzzAdBrowser.LifecycleObserver lifecycleObserver =
                    BuzzAdBrowser.getInstance(context).getBrowserLifecycleObserver();
            if (lifecycleObserver == null) {
                return;
            }
            lifecycleObserver.onStart(context);
        }

        @Override
        public void onResume(@NonNull LifecycleOwner owner) {
            Context context = getContext();
            if (context == null) {
                return;
            }
            BuzzAdBrowser.LifecycleObserver lifecycleObserver =
                    BuzzAdBrowser.getInstance(context).getBrowserLifecycleObserver();
            if (lifecycleObserver == null) {
                return;
            }
            lifecycleObserver.onResume(context);
        }

        @Override
        public void onPause(@NonNull LifecycleOwner owner) {
            Context context = getContext();
            if (context == null) {
                return;
            }
            BuzzAdBrowser.LifecycleObserver lifecycleObserver =
                    BuzzAdBrowser.getInstance(context).getBrowserLifecycleObserver();
            if (lifecycleObserver == null) {
                return;
            }
            lifecycleObserver.onPause(context);
        }

        @Override
        public void onStop(@NonNull LifecycleOwner owner) {
            Context context = getContext();
            if (context == null) {
                return;
            }
            BuzzAdBrowser.LifecycleObserver lifecycleObserver =
                    BuzzAdBrowser.getInstance(context).getBrowserLifecycleObserver();
            if (lifecycleObserver == null) {
                return;
            }
            lifecycleObserver.onStop(context);
        }

        @Override
        public void onDestroy(@NonNull LifecycleOwner owner) {
            Context context = getContext();
            if (context == null) {
                return;
            }
            BuzzAdBrowser.LifecycleObserver lifecycleObserver =
                    BuzzAdBrowser.getInstance(context).getBrowserLifecycleObserver();
            if (lifecycleObserver == null) {
                return;
            }
            lifecycleObserver.onDestroy(context);
        }
    };
}
