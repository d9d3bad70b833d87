/*
 * Ad as delivered by the server, filled in by Gson through the SerializedName keys and
 * Serializable so it can be stored whole. Creative and events arrive in raw form and are turned
 * lazily into a typed Creative and a map keyed by event type. Both are cached in transient fields
 * that are rebuilt on first use after a restore. Reward getters add per-event rewards to the flat
 * landing and action rewards, and expiry is measured from when the object was created.
 */
package com.zenvitec.buzzad.benefit.core.models;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.zenvitec.buzzad.benefit.core.ad.AdRevenueType;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class Ad implements Serializable {
    @SerializedName("id")
    protected int id;
    @SerializedName("call_to_action")
    protected String callToAction;

    @SerializedName("landing_reward")
    protected int landingReward;
    @SerializedName("action_reward")
    protected int actionReward;
    @SerializedName("payload")
    protected String payload;
    @SerializedName("extra")
    protected Map<String, String> extra;
    @SerializedName("ttl")
    protected int ttl;
    @SerializedName("impression_trackers")
    protected List<String> impressionUrls;
    @SerializedName("click_trackers")
    protected List<String> clickBeacons;
    @SerializedName("preferred_browser")
    protected String preferredBrowser;
    @SerializedName("revenue_type")
    protected String revenueType;
    @SerializedName("conversion_check_url")
    protected String conversionCheckUrl;

    /**
     * Starts at construction time, and isExpired counts the ttl from this point.
     */
    private long loadedTimeMs = System.currentTimeMillis();
    /**
     * Within this class, only markAsImpressed changes it.
     */
    private boolean impressed = false;

    @SerializedName("creative")
    protected Map<String, Object> rawCreative;
    /**
     * Transient, so serialization skips it; getCreative rebuilds it from rawCreative on demand.
     */
    protected transient Creative creative;

    @SerializedName("reward_status")
    protected RewardStatus rewardStatus;

    @SerializedName("product")
    protected Product product;

    @SerializedName("events")
    protected List<Event> rawEvents;
    /**
     * Built once from rawEvents by getEventsMap; when two events share a type, the later one wins.
     */
    protected transient Map<Event.Type, Event> events;
    @Nullable
    private Map<Event.Type, Event> getEventsMap() {
        // No events from the server means no map is ever built, so getEvent returns null for every
        // type.
        if (rawEvents == null) {
            return null;
        }

        if (events != null)
            return events;

        events = new HashMap<>();
        for (Event event : rawEvents) {
            events.put(event.getType(), event);
        }

        return events;
    }

    /**
     * 현재 광고가 노출되었음을 표시합니다.
     */
    public void markAsImpressed() {
        impressed = true;
    }

    public boolean isImpressed() {
        return impressed;
    }

    @NonNull
    public Collection<String> getImpressionUrls() {
        // Missing trackers give a new empty list, so callers can loop without null checks, but
        // anything added to that list is not kept on the ad.
        return impressionUrls != null ? impressionUrls : new ArrayList<String>();
    }

    @NonNull
    public Collection<String> getClickBeacons() {
        return clickBeacons != null ? clickBeacons : new ArrayList<String>();
    }

    public String getConversionCheckUrl() {
        return conversionCheckUrl;
    }

    @Nullable
    public String getCallToAction() {
        Creative creative = getCreative();
        // The creative's call to action wins when it is non-empty; otherwise the top-level field
        // is used.
        if (creative != null && !TextUtils.isEmpty(creative.getCallToAction())) {
            return creative.getCallToAction();
        } else {
            return callToAction;
        }
    }

    public int getLandingReward() {
        return landingReward;
    }

    public int getActionReward() {
        return actionReward;
    }

    /**
     * Adds the flat rewards to at most one event reward, checking LANDING before PARTICIPATED.
     * With landing 10, action 0, a receivable LANDING event of 5 and a PARTICIPATED event of 7,
     * the result is 15.
     */
    public int getReward() {
        int reward = actionReward + landingReward;
        Reward eventReward = null;
        if (hasRewardForEventType(Event.Type.LANDING)) {
            eventReward = getEventReward(Event.Type.LANDING);
        } else if (hasRewardForEventType(Event.Type.PARTICIPATED)) {
            eventReward = getEventReward(Event.Type.PARTICIPATED);
        }
        if (eventReward != null) {
            reward += eventReward.getReceivableAmount();
        }
        return reward;
    }

    @NonNull
    public Map<String, String> getExtra() {
        // Creates and keeps an empty map, so later writes through the returned map stay on the ad.
        if (extra == null) {
            extra = new HashMap<>();
        }
        return extra;
    }

    public String getExtraByJsonString() {
        if (extra == null) {
            extra = new HashMap<>();
        }
        // For example, extra {"k":"v"} gives the text {"k":"v"}, and a missing map gives {}.
        return new JSONObject(extra).toString();
    }

    public int getId() {
        return id;
    }

    @Nullable
    public String getTitle() {
        Creative creative = getCreative();
        return creative != null ? creative.getTitle() : null;
    }

    @Nullable
    public String getDescription() {
        Creative creative = getCreative();
        return creative != null ? creative.getDescription() : null;
    }

    @Nullable
    public String getIconUrl() {
        Creative creative = getCreative();
        return creative != null ? creative.getIconUrl() : null;
    }

    @Nullable
    public Creative getCreative() {
        // Picks the Creative subclass from the raw map's "type" entry, then round-trips the map
        // through JSON into that class. A bad type or malformed data is swallowed, so creative
        // stays null and the parse is tried again on the next call.
        if (creative == null && rawCreative != null) {
            try {
                Gson gson = new Gson();
                Class<? extends Creative> creativeClass = Creative.Type.getCreativeClass((String)rawCreative.get("type"));
                creative = gson.fromJson(gson.toJson(rawCreative), creativeClass);

            } catch (JsonSyntaxException | IllegalArgumentException ignored) {
            }
        }
        return creative;
    }

    @Nullable
    public String getPayload() {
        return payload;
    }

    public int getTtl() {
        return ttl;
    }

    @Nullable
    public RewardStatus getRewardStatus() {
        return rewardStatus;
    }

    @Nullable
    public String getRevenueType() {
        return revenueType;
    }

    @NonNull
    public AdnetworkCampaignType getAdnetworkCampaignType() {
        // Turns the raw integer read from adnetwork_campaign_type into the enum through the
        // companion's from.
        return AdnetworkCampaignType.Companion.from(adnetworkCampaignType);
    }

    @SerializedName("is_action_type")
    private boolean isActionType;

    @SerializedName("is_video_type")
    private boolean isVideoType;

    public boolean isActionType() {
        return isActionType;
    }

    public boolean isActionTypeForClient() {
        // Video ads are excluded even when they are flagged as action type.
        return isActionType && !isVideoType;
    }

    public boolean isCps() {
        return AdRevenueType.isCps(getRevenueType());
    }

    @SerializedName("adnetwork_campaign_type")
    private int adnetworkCampaignType;
    public List<Event> getEvents() {
        return rawEvents;
    }

    @Nullable
    public Event getEvent(Event.Type type) {
        if (getEventsMap() == null) {
            return null;
        }
        return getEventsMap().get(type);
    }

    public boolean hasRewardForEventType(Event.Type eventType) {
        Event event = getEvent(eventType);
        // Only a positive receivable amount counts; a missing event, a missing reward or an amount
        // of zero gives false.
        return event != null
            && event.getReward() != null
            && event.getReward().getReceivableAmount() > 0;
    }

    public Product getProduct() {
        return product;
    }

    public boolean isExpired() {
        // Lifetime is ttl seconds. For example, an ad loaded at 1,000,000 ms with ttl 60 expires
        // once the clock passes 1,060,000 ms, and a ttl of 0 expires it as soon as the clock moves
        // past the load time.
        long expiresAt = loadedTimeMs + ttl * 1000;
        return expiresAt < System.currentTimeMillis();
    }

    /**
     * Event에 연결된 Reward 객체에 대한 접근자입니다.
     *
     * @param type 이벤트 타입
     * @return Event가 있고, 보상을 가지고 있을 경우 해당 Reward 객체
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @Nullable
    public Reward getEventReward(Event.Type type) {
        // getEvent cannot return null here, because hasRewardForEventType has already found the
        // event.
        return hasRewardForEventType(type) ? getEvent(type).getReward() : null;
    }

    /**
     * Participated 보상을 가지고 있고, isReceivable이 포함 될 경우 true
     * @return Participated 를 포함하고, isReceivable true 여부
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public boolean isEventTypeParticipated() {
        boolean isParticipated = false;
        Event.Type type = Event.Type.PARTICIPATED;

        // Requires a positive receivable amount and also the isReceivable flag; if either is
        // missing, the result is false.
        if (hasRewardForEventType(type)) {
            Event event = getEvent(type);
            if (event != null && event.getReward() != null) {
                isParticipated = event.getReward().isReceivable();
            }
        }

        return isParticipated;
    }

    public enum RewardStatus {
        @SerializedName("received")
        RECEIVED,
    }
}
