/*
 * Requests a click-time landing reward for a native ad once the user appears to have left the app
 * for the landing page. requestReward arms a 5-second timeout, then waits either for the ad view
 * to become invisible (with DefaultLauncher) or for its window to lose focus; either event cancels
 * the timeout and schedules the reward request 1 second later. The delayed request is dropped if
 * the view is visible again, and on the focus path a return within 1 second of the start cancels
 * it. The requesting flag, pending runnables and tracker are shared across these callbacks and
 * reset as each path ends.
 */
package com.zenvitec.buzzad.benefit.presentation.reward;

import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.core.ad.CampaignEventDispatcher;
import com.zenvitec.buzzad.benefit.core.ad.EventRequestListener;
import com.zenvitec.buzzad.benefit.core.ad.domain.model.RewardRequest;
import com.zenvitec.buzzad.benefit.core.ad.reward.RewardError;
import com.zenvitec.buzzad.benefit.core.models.Ad;
import com.zenvitec.buzzad.benefit.core.models.Creative;
import com.zenvitec.buzzad.benefit.core.models.Event;
import com.zenvitec.buzzad.benefit.core.models.UserProfile;
import com.zenvitec.buzzad.benefit.presentation.DefaultLauncher;
import com.zenvitec.buzzad.benefit.presentation.Launcher;
import com.zenvitec.buzzad.benefit.presentation.common.VisibilityTracker;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd;

import org.jetbrains.annotations.NotNull;

public class NativeAdRewardManager {

    private final CampaignEventDispatcher eventDispatcher;
    private final Launcher launcher;
    private final Handler handler;

    private VisibilityTracker visibilityTracker;
    private ViewTreeObserver.OnWindowFocusChangeListener windowFocusChangeListener;
    private ViewTreeObserver viewTreeObserver;
    private Runnable pendingRewardRequest;
    private Runnable timeoutRunnable;
    /**
     * True from scheduling a request until its outcome; it blocks new requestReward calls and
     * suppresses the timeout failure.
     */
    private boolean requesting;
    /**
     * Set once the window loses focus, so a later focus gain is treated as the user returning.
     */
    private boolean hasLostFocus;
    /**
     * Start time of the current attempt in milliseconds, used for the 1-second minimum stay check.
     */
    private long rewardStartTime;

    public NativeAdRewardManager(@NonNull CampaignEventDispatcher eventDispatcher, @NonNull Launcher launcher, @NonNull Handler handler) {
        this.eventDispatcher = eventDispatcher;
        this.handler = handler;
        this.launcher = launcher;
    }

    /**
     * Builds the focus listener only when none exists and keeps it in windowFocusChangeListener;
     * the caller registers it. Losing focus schedules the reward; regaining focus after a loss
     * ends the attempt.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void registerWindowFocusListener(@NonNull View view,
                                             @Nullable RewardEventListener listener,
                                             Ad ad,
                                             String appId,
                                             String unitId,
                                             UserProfile userProfile,
                                             Creative creative) {
        if (windowFocusChangeListener == null) {
            windowFocusChangeListener = new ViewTreeObserver.OnWindowFocusChangeListener() {
                @Override
                public void onWindowFocusChanged(boolean hasFocus) {
                    if (hasFocus && hasLostFocus) {
                        // E.g. start at 10000 ms and focus back at 10600 ms: 600 < 1000, so the
                        // pending request is cancelled and reported too short; back at 11200 ms it
                        // is left alone.
                        if (System.currentTimeMillis() - rewardStartTime < 1000L) {
                            // Reward only if stayed longer than 1 second.
                            cancelRewardRequest();
                            if (listener != null) {
                                listener.onFailure(RewardResult.TOO_SHORT_TO_PARTICIPATE);
                            }
                        }

                        // The listener is removed on the first return, ending focus tracking for
                        // this attempt.
                        removeWindowFocusListener(view);
                        rewardStartTime = 0L;
                        requesting = false;
                    }  else if (!hasFocus) {
                        hasLostFocus = true;
                        // Each loss cancels the timeout; a repeated loss before returning replaces
                        // the pending request.
                        cancelTimeout();
                        scheduleRewardRequest(appId,
                                unitId,
                                creative.getClickUrl(),
                                userProfile.getUserId(),
                                Integer.valueOf(userProfile.getUserDeviceId()),
                                ad.getLandingReward(),
                                ad.getId(),
                                listener);
                    }
                }
            };
        }
    }

    /**
     * After 5 seconds without a leave, reports BROWSER_NOT_LAUNCHED unless a request has started,
     * then tears down the tracker and focus listener either way.
     */
    private void scheduleTimeout(@NonNull View view, @Nullable RewardEventListener listener) {
        if (timeoutRunnable != null) {
            cancelTimeout();
        }

        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                if (!requesting && listener != null) {

                    listener.onFailure(RewardResult.BROWSER_NOT_LAUNCHED);
                }

                timeoutRunnable = null;
                destroyVisibilityTracker();
                removeWindowFocusListener(view);
            }
        };

        handler.postDelayed(timeoutRunnable, 5000L);
    }

    private void cancelTimeout() {
        handler.removeCallbacks(timeoutRunnable);
        timeoutRunnable = null;
    }

    private void scheduleRewardRequest(@NonNull String appId,
                                       @NonNull String unitId,
                                       @NonNull String clickUrl,
                                       @NonNull String userId,
                                       @NonNull Integer userDeviceId,
                                       int landingReward,
                                       long adId,
                                       @Nullable  RewardEventListener listener) {
        // Set before the delay so requestReward and the visibility callback ignore further
        // triggers; any earlier pending request is replaced.
        requesting = true;
        if (pendingRewardRequest != null) {
            cancelRewardRequest();
        }

        pendingRewardRequest = new Runnable() {
            @Override
            public void run() {
                // The view became visible again within the 1-second delay, so the user came back
                // too soon and nothing is sent.
                if (visibilityTracker != null && visibilityTracker.isVisible()) {
                    if (listener != null) {
                        listener.onFailure(RewardResult.TOO_SHORT_TO_PARTICIPATE);
                    }

                    destroyVisibilityTracker();
                    requesting = false;
                    return;
                }

                RewardRequest rewardRequest = new RewardRequest(unitId,
                        clickUrl,
                        userId,
                        userDeviceId,
                        landingReward,
                        null);

                // onRequested fires right after dispatch, before the outcome arrives through the
                // created listener.
                eventDispatcher.requestReward(rewardRequest, createRewardRequestListener(Long.valueOf(adId), listener));
                if (listener != null) {
                    listener.onRequested();
                }
                pendingRewardRequest = null;

                destroyVisibilityTracker();
                requesting = false;
            }
        };

        handler.postDelayed(pendingRewardRequest, 1000L);
    }

    private void cancelRewardRequest() {
        handler.removeCallbacks(pendingRewardRequest);
        pendingRewardRequest = null;
    }

    private void destroyVisibilityTracker() {
        if (visibilityTracker != null) {
            visibilityTracker.destroy();
            visibilityTracker = null;
        }
    }

    private void removeWindowFocusListener(@NonNull View view) {
        // Removal needs API 18; below it the focus listener is never added, so there is nothing to
        // remove.
        if (viewTreeObserver != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            viewTreeObserver.removeOnWindowFocusChangeListener(windowFocusChangeListener);
            viewTreeObserver = null;
            windowFocusChangeListener = null;
        }
    }

    /**
     * Both outcomes clear requesting, which lets a new requestReward call start.
     */
    private EventRequestListener createRewardRequestListener(Long adId, @Nullable RewardEventListener listener) {
        return new EventRequestListener() {
            @Override
            public void onSuccess() {
                if (listener != null) {
                    listener.onSuccess();
                }
                NativeAdRewardManager.this.requesting = false;
            }

            @Override
            public void onFailure(@NotNull RewardError rewardError) {
                if (listener != null) {
                    listener.onFailure(RewardResult.getNativeAdRewardResultFromException(rewardError));
                }
                NativeAdRewardManager.this.requesting = false;
            }
        };
    }

    public void requestReward(@NonNull View view, @NonNull NativeAd nativeAd, @Nullable RewardEventListener listener) {
        // Skips while an attempt is running or once the ad is marked rewarded.
        if (requesting || nativeAd.isRewarded()) {
            return;
        }

        Ad ad = nativeAd.getAd();
        // When the landing reward equals everything the ad still offers, e.g. available 50 and
        // receivable 50, no click-time request is made.
        if (ad.hasRewardForEventType(Event.Type.LANDING) && (nativeAd.getAvailableReward() == ad.getEvent(Event.Type.LANDING).getReward().getReceivableAmount())) {
            return;
        }
        final String appId = BuzzAdBenefitBase.getInstance().getConfig().getAppId();
        final String unitId = nativeAd.getUnitId();
        final UserProfile userProfile = BuzzAdBenefitBase.getInstance().getCore().getUserProfile();
        final Creative creative = ad.getCreative();

        // A positive landing reward starts an attempt, which needs the user profile and creative
        // to build the request.
        if (ad.getLandingReward() > 0) {
            if (userProfile == null || creative == null) {
                if (listener != null) {
                    listener.onFailure(RewardResult.UNKNOWN_CLIENT_ERROR);
                }
                return;
            }

            // Timing and focus state are reset per attempt before the timeout and watchers are
            // armed.
            rewardStartTime = System.currentTimeMillis();
            hasLostFocus = false;
            scheduleTimeout(view, listener);

            if (launcher instanceof DefaultLauncher) {
                // The callback treats the first report of not visible, while no request is
                // pending, as the user leaving.
                visibilityTracker = new VisibilityTracker(view, 0.0f);
                visibilityTracker.addOnVisibilityChangeListener(new VisibilityTracker.OnVisibilityChangeListener() {
                    @Override
                    public void onVisibilityChanged(boolean isVisible) {
                        if (isVisible || requesting) {
                            return;
                        }

                        cancelTimeout();
                        scheduleRewardRequest(appId,
                                unitId,
                                creative.getClickUrl(),
                                userProfile.getUserId(),
                                Integer.valueOf(userProfile.getUserDeviceId()),
                                ad.getLandingReward(),
                                ad.getId(),
                                listener);
                    }
                });
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    // A listener left from an earlier attempt is removed so a fresh one is built
                    // and registered.
                    if (viewTreeObserver != null && windowFocusChangeListener != null) {
                        removeWindowFocusListener(view);
                    }

                    registerWindowFocusListener(view, listener, ad, appId, unitId, userProfile, creative);
                    viewTreeObserver = view.getViewTreeObserver();
                    viewTreeObserver.addOnWindowFocusChangeListener(windowFocusChangeListener);
                } else {
                    // Below API 18 there is no focus listener, so the request is scheduled
                    // straight away.
                    cancelTimeout();
                    scheduleRewardRequest(appId,
                            unitId,
                            creative.getClickUrl(),
                            userProfile.getUserId(),
                            Integer.valueOf(userProfile.getUserDeviceId()),
                            ad.getLandingReward(),
                            ad.getId(),
                            listener);
                }
            }
        } else {
            // Without a landing reward, an ad with a positive action reward returns quietly;
            // otherwise a missing landing reward is reported as MISSING_REWARD.
            if (ad.getActionReward() > 0) {
                return;
            }

            if (!ad.hasRewardForEventType(Event.Type.LANDING)) {
                if (listener != null) {
                    listener.onFailure(RewardResult.MISSING_REWARD);
                }
            }
            return;
        }
    }
}
