/*
 * Keeps the browser screen's state in an androidx ViewModel, so it outlives configuration changes.
 * Public fields track page loads and the landing reward's LandingTimeTracker, while LiveData
 * carries the LandingInfo and the guide-dialog request to the observing UI. Both the onboarding
 * prompt and the guide dialog depend on hasLandingReward, and a one-flag SharedPreferences file
 * remembers that onboarding was done.
 */
package com.zenvitec.buzzad.browser;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The browser's state for one activity: page loading, the landing reward and its timer, and the
 * guide dialog asked for on leaving. When the activity ends for good, an opened browser is reported
 * closed.
 */
public class BuzzAdBrowserViewModel extends ViewModel {
    private static final String PREFERENCES_NAME = "com.zenvitec.buzzad.browser";
    private static final String KEY_ONBOARDING_COMPLETED = "landing_onboarding_completed";

    public boolean isPageLoaded = false;
    public int pageLoadCount = 0;
    /** Milliseconds added to the landing time for scrolling to the end and for a second page. */
    public long extraProgress = 0;
    public boolean isBrowserOpened = false;
    public boolean isLandingComplete = false;
    @Nullable
    public BuzzAdWebView browserView;
    @Nullable
    public LandingTimeTracker landingTimeTracker;
    /**
     * Observers show the dialog when this turns true; showGuideDialogIfNeeded sets it, and
     * setValue must be called on the main thread.
     */
    public final MutableLiveData<Boolean> showGuideDialog = new MutableLiveData<>(false);

    private final MutableLiveData<LandingInfo> landingInfo = new MutableLiveData<>();
    @Nullable
    private OnDialogEventListener dialogEventListener;

    public abstract static class OnDialogEventListener {
        public void onConfirmClicked() {
        }

        public void onCancelClicked() {
        }
    }

    public void setLandingInfo(@Nullable LandingInfo landingInfo) {
        this.landingInfo.setValue(landingInfo);
    }

    public LiveData<LandingInfo> getLandingInfo() {
        return landingInfo;
    }

    /** A reward is due while the page has one (amount and time) that is not earned yet. */
    public boolean hasLandingReward() {
        // Example: reward 10 with duration 0 gives false, and so does any reward once
        // isLandingComplete is true.
        LandingInfo info = landingInfo.getValue();
        return info != null && info.getLandingReward() > 0 && info.getLandingDurationMillis() > 0 && !isLandingComplete;
    }

    public boolean shouldShowOnboardingUI(@NonNull Context context) {
        // The flag reads false until it is stored, so the prompt keeps showing until
        // markOnboardingCompleted runs.
        return hasLandingReward() && !preferences(context).getBoolean(KEY_ONBOARDING_COMPLETED, false);
    }

    public void markOnboardingCompleted(@NonNull Context context) {
        // apply updates the in-memory preferences at once and writes to disk in the background.
        preferences(context).edit().putBoolean(KEY_ONBOARDING_COMPLETED, true).apply();
    }

    @Nullable
    public OnDialogEventListener getDialogEventListener() {
        return dialogEventListener;
    }

    /**
     * Asks the browser to show the guide dialog (stay / leave) while a landing reward is still
     * running. Returns false when there is nothing to ask, so the caller leaves right away.
     */
    public boolean showGuideDialogIfNeeded(@Nullable OnDialogEventListener listener) {
        // Without a tracker there is no running timer to stay for, so no dialog is asked for.
        if (!hasLandingReward() || landingTimeTracker == null) {
            return false;
        }
        // Kept for the dialog's buttons to call through getDialogEventListener; a later call
        // replaces it.
        dialogEventListener = listener;
        showGuideDialog.setValue(true);
        return true;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Guarded by isBrowserOpened, so a browser that never opened is not reported closed.
        if (isBrowserOpened) {
            BuzzAdBrowserEventManager.sendBrowserEvent(BuzzAdBrowserEventManager.BrowserEvent.BROWSER_CLOSED);
        }
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
