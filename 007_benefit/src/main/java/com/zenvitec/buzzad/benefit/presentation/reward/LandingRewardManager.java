/*
 * Runs the landing reward for an ad or article whose landing event carries a reward not yet given.
 * It watches browser events, fires every tracking URL of the landing event once the browser
 * reports a landing (or a deep link after a page load), and after all of them succeed asks the
 * dispatcher for a reward status check. On success it marks every pooled copy of the campaign as
 * rewarded. Only one browser listener is active at a time, held in browserEventListener, while
 * completedTrackingCount and rewardError carry the state of the current tracking round between
 * callbacks.
 */
package com.zenvitec.buzzad.benefit.presentation.reward;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzad.benefit.core.ad.CampaignEventDispatcher;
import com.zenvitec.buzzad.benefit.core.ad.EventRequestListener;
import com.zenvitec.buzzad.benefit.core.ad.reward.RewardError;
import com.zenvitec.buzzad.benefit.core.models.Ad;
import com.zenvitec.buzzad.benefit.core.models.Article;
import com.zenvitec.buzzad.benefit.core.models.Event;
import com.zenvitec.buzzad.benefit.core.models.Reward;
import com.zenvitec.buzzad.benefit.presentation.NativeCampaign;
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle;
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticlePool;
import com.zenvitec.buzzad.benefit.presentation.common.BrowserOpenChecker;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdPool;
import com.zenvitec.buzzad.benefit.presentation.os.NetworkStatus;
import com.zenvitec.buzzad.browser.BuzzAdBrowser;
import com.zenvitec.buzzad.browser.LandingInfo;

import org.jetbrains.annotations.NotNull;

public class LandingRewardManager {
    private final Context context;
    private final CampaignEventDispatcher eventDispatcher;

    /**
     * Non-null while a campaign is being watched; startBrowserEventCheck ignores new campaigns
     * until this is cleared.
     */
    private @Nullable BuzzAdBrowser.OnBrowserEventListener browserEventListener;

    /**
     * Successful tracking responses in the current round; reset to zero when a round starts and
     * when it completes.
     */
    private int completedTrackingCount;
    /**
     * First tracking failure of the current round; once set, later results of that round are
     * dropped so the listener hears only one failure.
     */
    private Exception rewardError;

    public LandingRewardManager(@NonNull Context context, @NonNull CampaignEventDispatcher eventDispatcher) {
        this.context = context;
        this.eventDispatcher = eventDispatcher;
    }

    private boolean isEventRewarded(@Nullable Event event) {
        Reward reward = event != null ? event.getReward() : null;
        // A null event or a null reward both count as not rewarded.
        return (reward != null) &&reward.isRewarded();
    }

    /**
     * Multiplies the reward extra minimum_stay_duration by 1000, e.g. "5" gives 5000; a missing
     * event, reward or extra gives 0, and a non-numeric value makes Long.parseLong throw
     * NumberFormatException.
     */
    public static long getLandingDuration(@Nullable Event event) {
        if (event == null) {
            return 0L;
        }

        long landingDuration = 0L;
        Reward reward = event.getReward();
        if (reward != null) {
            String minimumStayDuration = reward.getExtra().get("minimum_stay_duration");
            if (minimumStayDuration != null) {
                landingDuration = Long.parseLong(minimumStayDuration) * 1000L;
            }
        }
        return landingDuration;
    }

    /**
     * Amount still to be earned: 0 when the event or reward is missing or the reward was already
     * given, otherwise the reward's receivable amount.
     */
    private int getReceivableAmount(@Nullable Event event) {
        if (event == null) {
            return 0;
        }

        int receivableAmount = 0;
        Reward eventReward = event.getReward();
        if (eventReward != null) {
            if (eventReward.isRewarded()) {
                receivableAmount = 0;
            } else {
                receivableAmount = eventReward.getReceivableAmount();
            }
        }
        return receivableAmount;
    }

    private void startBrowserEventCheck(@NonNull NativeCampaign nativeCampaign, @Nullable RewardEventListener listener) {
        // A second call while a watch is active keeps the first campaign and listener.
        if (browserEventListener != null) {
            return;
        }

        browserEventListener = createBrowserEventListener(nativeCampaign, listener);
        // The listener is registered with the browser singleton and also handed to
        // BrowserOpenChecker, so either source can drive its callbacks.
        BuzzAdBrowser.getInstance(context).addBrowserEventListener(browserEventListener);
        new BrowserOpenChecker(context).startBrowserOpenCheck(browserEventListener);
    }

    private void removeBrowserEventListener(BuzzAdBrowser.OnBrowserEventListener listener) {
        BuzzAdBrowser.getInstance(context).removeBrowserEventListener(listener);
        // Clearing the field lets a later startBrowserEventCheck begin a new watch.
        browserEventListener = null;
    }

    private BuzzAdBrowser.OnBrowserEventListener createBrowserEventListener(@NonNull NativeCampaign nativeCampaign, @Nullable RewardEventListener listener) {
        return new BuzzAdBrowser.OnBrowserEventListener() {

            // Captured once when the listener is created; the reward's rewarded flag is still read
            // again in each callback.
            @Nullable Event landingEvent;
            @Nullable Reward landingReward;

            // Set by onPageLoaded; it gates deep-link handling and decides whether a load error is
            // handled here or left to onBrowserClosed.
            private boolean pageLoaded = false;

            {
                landingEvent = getLandingEvent(nativeCampaign);
                landingReward = landingEvent == null ? null : landingEvent.getReward();
            }

            @Override
            public void onLanding() {
                // Removed first so no further browser events reach this watch; if the landing
                // event has no reward, nothing is reported.
                removeBrowserEventListener(this);
                if (landingReward != null) {
                    if (landingReward.isRewarded()) {
                        if (listener != null) {
                            listener.onFailure(RewardResult.ALREADY_PARTICIPATED);
                        }
                    } else {
                        requestLandingEvents(nativeCampaign, listener);
                    }
                }
            }

            @Override
            public void onDeepLinkOpened() {
                // A deep link opened before any page has loaded is ignored and the watch stays
                // active.
                if (pageLoaded) {
                    removeBrowserEventListener(this);
                    requestLandingEvents(nativeCampaign, listener);
                }
            }

            @Override
            public void onBrowserClosed() {
                removeBrowserEventListener(this);
                // Closing the browser while the watch is still active counts as too short, but
                // only for a reward that is still unrewarded.
                if (landingReward != null && !landingReward.isRewarded() && listener != null) {
                    listener.onFailure(RewardResult.TOO_SHORT_TO_PARTICIPATE);
                }
            }

            @Override
            public void onPageLoaded(String url) {
                pageLoaded = true;
            }

            @Override
            public void onPageLoadError() {
                if (pageLoaded) {
                    // onBrowserClosed() will process instead.
                    return;
                }
                removeBrowserEventListener(this);
                if (listener != null) {
                    NetworkStatus networkStatus = new NetworkStatus(LandingRewardManager.this.context);

                    // A null network type (no connected network, no telephony service, or an
                    // unknown radio) is reported as a network error; any known type as a generic
                    // error.
                    if (networkStatus.getNetworkType() == null) {
                        listener.onFailure(RewardResult.UNKNOWN_NETWORK_ERROR);
                    } else {
                        listener.onFailure(RewardResult.UNKNOWN_ERROR);
                    }
                }
            }
        };
    }

    private void requestLandingEvents(@NonNull NativeCampaign nativeCampaign, @Nullable RewardEventListener listener) {
        Event event = getLandingEvent(nativeCampaign);
        if (event == null) {
            return;
        }

        // All tracking URLs are requested in one loop without waiting for replies; a null or empty
        // array sends nothing, so no result or status check follows.
        final String[] trackingUrls = event.getTrackingUrls();
        if (trackingUrls != null) {
            // Resetting here starts a fresh round, so an error from an earlier round does not
            // block this one.
            completedTrackingCount = 0;
            rewardError = null;
            final int length = trackingUrls.length;
            for (int i = 0; i < length; i++) {
                String trackingUrl = trackingUrls[i];

                eventDispatcher.requestRewardEvent(trackingUrl, new EventRequestListener() {
                    @Override
                    public void onSuccess() {
                        LandingRewardManager.this.handleTrackingResult(nativeCampaign, listener, null);
                    }

                    @Override
                    public void onFailure(@NotNull RewardError rewardError) {
                        LandingRewardManager.this.handleTrackingResult(nativeCampaign, listener, rewardError);
                    }
                });
            }
        }
    }

    /**
     * Synchronized so that concurrent tracking responses update the shared counters one at a time.
     * With three URLs, the first two successes return at counts 1 and 2, and the third reaches 3
     * and goes on to the status check.
     */
    private synchronized void handleTrackingResult(@NonNull NativeCampaign nativeCampaign, @Nullable RewardEventListener listener, @Nullable RewardError error) {
        Event event = getLandingEvent(nativeCampaign);
        // A failure earlier in this round was already reported, so this result is dropped.
        if (rewardError != null || event == null) {
            return;
        }

        if (error != null) {
            rewardError = error;
            if (listener != null) {
                listener.onFailure(RewardResult.getNativeAdRewardResultFromException(error));
            }
            return;
        }

        String[] trackingUrls = event.getTrackingUrls();
        completedTrackingCount++;
        if (completedTrackingCount < trackingUrls.length) {
            return;
        }

        // Reset so the counter starts from zero if another round begins.
        completedTrackingCount = 0;

        Reward reward = event.getReward();
        if (reward == null) {
            if (listener != null) {
                listener.onFailure(RewardResult.MISSING_REWARD);
            }
            return;
        }

        // onRequested fires only after every tracking URL succeeded, before the status check
        // result is known.
        if (listener != null) {
            listener.onRequested();
        }
        eventDispatcher.requestRewardStatusCheck(reward.getStatusCheckUrl(), new EventRequestListener() {
            @Override
            public void onSuccess() {
                // The watch is cleared on either outcome, using whichever listener the field holds
                // at that moment.
                removeBrowserEventListener(browserEventListener);
                // Pooled items are marked before the listener is told of success.
                markRewarded(nativeCampaign);
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onFailure(@NotNull RewardError rewardError) {
                removeBrowserEventListener(browserEventListener);
                if (listener != null) {
                    listener.onFailure(RewardResult.getNativeAdRewardResultFromException(rewardError));
                }
            }
        });
    }

    @Nullable
    private Event getLandingEvent(@NonNull NativeCampaign nativeCampaign) {
        Event event = null;
        if (nativeCampaign instanceof NativeAd) {
            NativeAd nativeAd = (NativeAd) nativeCampaign;
            event = nativeAd.getAd().getEvent(Event.Type.LANDING);
        } else if (nativeCampaign instanceof NativeArticle) {

            NativeArticle nativeArticle = (NativeArticle) nativeCampaign;
            event = nativeArticle.getArticle().getEvent(Event.Type.LANDING);
        }

        return event;
    }

    /**
     * Marks the landing reward as given on every pooled item sharing the campaign's id, not just
     * this instance. For ads, the whole ad is also marked rewarded when the landing reward was its
     * full available reward.
     */
    private void markRewarded(@NonNull NativeCampaign nativeCampaign) {
        if (nativeCampaign instanceof NativeAd) {
            NativeAd ad = (NativeAd) nativeCampaign;
            // Computed once from the clicked ad before iterating, then applied to every matching
            // copy.
            final boolean fullReward = isFullRewardAvailable(ad);
            NativeAdPool.getInstance().iterateAds(ad.getAd().getId(), new NativeAdPool.Action() {
                @Override
                public void onItem(NativeAd nativeAd) {
                    Event event = nativeAd.getAd().getEvent(Event.Type.LANDING);
                    if (event != null && event.getReward() != null) {
                        event.getReward().markAsRewarded();
                    }

                    if (fullReward) {
                        nativeAd.markAsRewarded();
                    }

                }
            });
        } else if (nativeCampaign instanceof NativeArticle) {
            NativeArticle article = (NativeArticle) nativeCampaign;

            NativeArticlePool.getInstance().iterateArticles(article.getArticle().getId(), new NativeArticlePool.Action() {
                @Override
                public void onItem(NativeArticle nativeArticle) {
                    Event event = nativeArticle.getArticle().getEvent(Event.Type.LANDING);
                    if (event != null && event.getReward() != null) {
                        event.getReward().markAsRewarded();
                    }
                }
            });
        }
    }

    // TODO fix to reuse condition checker. For to check landing reward. refer to NativeAdRewardManager.requestReward
    private boolean isFullRewardAvailable(@NonNull NativeAd nativeAd) {
        // True when the ad's available reward equals the landing reward's receivable amount, e.g.
        // 50 and 50 gives true, 50 and 30 gives false.
        boolean fullRewardAvailable = false;
        Event event = nativeAd.getAd().getEvent(Event.Type.LANDING);
        if (event != null && event.getReward() != null) {
            fullRewardAvailable = nativeAd.getAvailableReward() == event.getReward().getReceivableAmount();
        }

        return fullRewardAvailable;
    }

    public void executeLandingRewardProcess(@NonNull String url, @NonNull NativeCampaign nativeCampaign, @Nullable RewardEventListener listener) {
        // The watch starts only when the landing event has a reward that has not yet been given.
        boolean shouldFollowUpReward = false;
        if (nativeCampaign instanceof NativeAd) {
            Ad ad = ((NativeAd) nativeCampaign).getAd();
            boolean hasReward = ad.hasRewardForEventType(Event.Type.LANDING);
            shouldFollowUpReward = hasReward && !isEventRewarded(ad.getEvent(Event.Type.LANDING));
        } else if (nativeCampaign instanceof NativeArticle) {
            Article article = ((NativeArticle) nativeCampaign).getArticle();
            boolean hasReward = article.hasRewardForEventType(Event.Type.LANDING);
            shouldFollowUpReward = hasReward && !isEventRewarded(article.getEvent(Event.Type.LANDING));
        }

        if (shouldFollowUpReward) {
            startBrowserEventCheck(nativeCampaign, listener);
        }
    }

    /**
     * Packages the title, remaining reward amount and minimum stay in milliseconds; a campaign of
     * another type gives a null title, 0 reward and 0 duration.
     */
    public LandingInfo buildLandingInfo(@NonNull String url, @NonNull NativeCampaign nativeCampaign) {
        String title = null;
        Event landingEvent = null;
        if (nativeCampaign instanceof NativeAd) {
            Ad ad = ((NativeAd) nativeCampaign).getAd();
            title = ad.getTitle();
            landingEvent = ad.getEvent(Event.Type.LANDING);
        } else if (nativeCampaign instanceof NativeArticle) {
            Article article = ((NativeArticle) nativeCampaign).getArticle();
            title = article.getTitle();
            landingEvent = article.getEvent(Event.Type.LANDING);
        }

        int reward = getReceivableAmount(landingEvent);
        long landingDuration = getLandingDuration(landingEvent);

        return new LandingInfo(url, reward, landingDuration, title);
    }
}
