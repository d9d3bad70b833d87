/*
 * Wraps one core Ad for one placement unit and adds the client-side click and reward flags, a
 * string-keyed extras map and a set of event listeners. fromAd registers each new instance in the
 * shared NativeAdPool, so a participation reported for an ad id through the pool reaches this
 * object. The mark and notify methods first update state and then call every listener in turn. The
 * listener set is copy-on-write, so a listener may add or remove listeners during a callback
 * without breaking the loop in progress.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

import com.zenvitec.buzzad.benefit.core.models.Ad;
import com.zenvitec.buzzad.benefit.core.models.Event;
import com.zenvitec.buzzad.benefit.core.models.Product;
import com.zenvitec.buzzad.benefit.core.models.Reward;
import com.zenvitec.buzzad.benefit.presentation.NativeCampaign;
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class NativeAd implements NativeCampaign {
    public static final String EXTRA_KEY_VIDEO_STATUS = "EXTRA_KEY_VIDEO_STATUS";
    public static final String EXTRA_KEY_VIDEO_REWARD_INFO = "EXTRA_KEY_VIDEO_REWARD_INFO";

    private final Ad ad;

    /**
     * Set only by markAsRewarded and never reset here; isParticipated and getAvailableReward both
     * read it.
     */
    @VisibleForTesting
    boolean rewarded = false;
    /**
     * Set only by markClicked; isParticipating requires it.
     */
    @VisibleForTesting
    boolean clicked = false;
    private final String unitId;
    private final Map<String, Object> extras;
    /**
     * Set semantics ignore a listener added twice, and each dispatch loop iterates a snapshot of
     * the set taken when the loop starts.
     */
    public final Set<NativeAdEventListener> nativeAdEventListeners = new CopyOnWriteArraySet<>();

    /**
     * The constructor is package-private, so code outside this package gets instances here. The
     * pool holds each instance weakly, so registering it does not keep it alive.
     */
    public static NativeAd fromAd(@NonNull Ad ad, @NonNull String unitId) {
        NativeAd nativeAd = new NativeAd(ad, unitId);
        NativeAdPool.getInstance().add(nativeAd);
        return nativeAd;
    }

    NativeAd(@NonNull Ad ad, @NonNull String unitId) {
        this.ad = ad;
        this.unitId = unitId;

        this.extras = new HashMap<>();
    }

    /**
     * Only drops listeners; the pool entry stays until the object is garbage collected.
     */
    public void dispose() {
        nativeAdEventListeners.clear();
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @NonNull
    public Ad getAd() {
        return ad;
    }

    public int getReward() {
        return ad.getReward();
    }

    @Nullable
    public String getTitle() {
        return ad.getTitle();
    }

    @Nullable
    public String getDescription() {
        return ad.getDescription();
    }

    @Nullable
    public Product getShoppingProduct() {
        return ad.getProduct();
    }

    public boolean isImpressed() {
        return ad.isImpressed();
    }

    public long getId() {
        return ad.getId();
    }

    public boolean isRewarded() {
        return rewarded;
    }

    @Override
    public boolean isParticipated() {
        // NOTE: 사용자가 참여한 이벤트 모두 지급되는지 여부와 markAsReward가 호출되었는지 여부를 확인한다
        if (ad.getEvents() == null) {
            return rewarded;
        }
        // Null means no receivable event was seen yet. It then becomes the AND of isRewarded over
        // all receivable events.
        Boolean participated = null;
        for (Event event : ad.getEvents()) {
            Reward reward = event.getReward();
            if (reward != null && reward.isReceivable()) {
                if (participated == null) {
                    participated = event.getReward().isRewarded();
                } else {
                    participated = participated && event.getReward().isRewarded();
                }
            }
        }
        // With no receivable events, null counts as true, so only the rewarded flag decides.
        // Example: two receivable events, one rewarded and one not, gives false even after
        // markAsRewarded.
        return (participated == null || participated) && rewarded;
    }

    public boolean isParticipating() {
        // True while a clicked client action-type ad has not yet been fully rewarded.
        return isClicked() && getAd().isActionTypeForClient() && !isParticipated();
    }

    public Collection<String> getClickBeacons() {
        return ad.getClickBeacons();
    }

    /**
     * Example: not rewarded, landing reward 10, action reward 5, and an unrewarded LANDING event
     * with receivable amount 20 gives 10 + 5 + 20 = 35. After markAsRewarded the base 15 drops out
     * and 20 remains.
     */
    public int getAvailableReward() {
        int reward = 0;
        if (!rewarded) {
            reward += ad.getLandingReward() + ad.getActionReward();
        }
        // LANDING takes precedence; a PARTICIPATED event reward is counted only when no LANDING
        // reward exists, never both.
        if (ad.hasRewardForEventType(Event.Type.LANDING)) {
            Reward currentEventReward = ad.getEvent(Event.Type.LANDING).getReward();
            reward += currentEventReward.isRewarded() ? 0 : currentEventReward.getReceivableAmount();
        } else if (ad.hasRewardForEventType(Event.Type.PARTICIPATED)) {
            Reward currentEventReward = ad.getEvent(Event.Type.PARTICIPATED).getReward();
            reward += currentEventReward.isRewarded() ? 0 : currentEventReward.getReceivableAmount();
        }
        return reward;
    }

    @Nullable
    public String getCallToAction() {
        return getAd().getCallToAction();
    }

    public boolean isClicked() {
        return clicked;
    }

    @Override
    public String getUnitId() {
        return unitId;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void markAsImpressed() {
        this.ad.markAsImpressed();
        for (NativeAdEventListener eventListener : nativeAdEventListeners) {
            eventListener.onImpressed(this);
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void markAsRewarded() {
        // Must be set before isParticipated runs, because that check requires the flag.
        // onParticipated fires only when all receivable event rewards are also paid, and fires
        // again on each repeated call.
        rewarded = true;
        if (isParticipated()) {
            for (NativeAdEventListener listener : nativeAdEventListeners) {
                listener.onParticipated(this);
            }
        }
    }

    void markClicked() {
        clicked = true;

        for (NativeAdEventListener nativeAdEventListener : nativeAdEventListeners) {
            nativeAdEventListener.onClicked(this);
        }
    }

    /**
     * Only fans out to listeners; no state on this object changes.
     */
    void notifyRewardRequested() {
        for (NativeAdEventListener listener : nativeAdEventListeners) {
            listener.onRewardRequested(this);
        }
    }

    void notifyRewarded(RewardResult rewardResult) {
        for (NativeAdEventListener listener : nativeAdEventListeners) {
            listener.onRewarded(this, rewardResult);
        }
    }

    public boolean isExpired() {
        return ad.isExpired();
    }

    /**
     * A null value removes the key instead of being stored, so hasExtra returning true implies
     * getExtra returns non-null.
     */
    public void setExtra(@NonNull String key, Object value) {
        if (value == null) {
            if (hasExtra(key)) {
                extras.remove(key);
            }
        } else {
            extras.put(key, value);
        }
    }

    public Object getExtra(@NonNull String key) {
        return extras.get(key);
    }

    public boolean hasExtra(@NonNull String key) {
        return extras.containsKey(key);
    }

    public void addNativeAdEventListener(@NonNull NativeAdEventListener nativeAdEventListener) {
        this.nativeAdEventListeners.add(nativeAdEventListener);
    }

    public void removeNativeAdEventListener(@NonNull NativeAdEventListener nativeAdEventListener) {
        this.nativeAdEventListeners.remove(nativeAdEventListener);
    }

    @Nullable
    public String getRevenueType() {
        return getAd().getRevenueType();
    }

    public boolean isActionType() {
        return getAd().isActionTypeForClient();
    }

    public boolean isCps() {
        return getAd().isCps();
    }
}
