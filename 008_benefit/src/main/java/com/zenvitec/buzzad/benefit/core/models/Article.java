/*
 * Article item from the server, read by Gson through the SerializedName keys. Like Ad, it parses
 * its creative and events lazily and caches them in transient fields, but it carries no rewards
 * beyond those attached to events. Its private no-argument constructor is still usable by Gson.
 */
package com.zenvitec.buzzad.benefit.core.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class Article {
    @SerializedName("id")
    protected int id;
    @SerializedName("channel")
    protected Channel channel;
    @SerializedName("impression_trackers")
    protected List<String> impressionUrls;
    @SerializedName("created_at")
    protected long createdAt;
    @SerializedName("payload")
    protected String payload;
    @SerializedName("extra")
    protected Map<String, String> extra;
    @SerializedName("source_url")
    protected String sourceUrl;
    @SerializedName("category")
    protected Category category;

    @SerializedName("creative")
    protected Map<String, Object> rawCreative;
    protected transient Creative creative;

    @SerializedName("events")
    protected List<Event> rawEvents;
    /**
     * Filled once by getEventsMap; a later event of the same type replaces an earlier one.
     */
    protected transient Map<Event.Type, Event> events;

    @Nullable
    private Map<Event.Type, Event> getEventsMap() {
        // Without events, the map is never built and every lookup gives null.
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

    @NonNull
    public Collection<String> getImpressionUrls() {
        // A missing tracker list gives a new empty list that callers can loop over, though
        // additions to it are not kept.
        return impressionUrls != null ? impressionUrls : new ArrayList<String>();
    }

    @Nullable
    public String getCallToAction() {
        Creative creative = getCreative();
        // Unlike Ad, there is no top-level fallback, so a missing or unparseable creative gives
        // null.
        return creative != null ? creative.getCallToAction() : null;
    }

    public String getExtraByJsonString() {
        if (extra == null) {
            extra = new HashMap<>();
        }
        // A missing extra map is created empty first, so the result is at least {}.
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
        // The creative class is chosen from the raw "type" entry, and the map is re-read through
        // JSON into that class. Failures leave creative null, so the next call tries again.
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

    @Nullable
    public Channel getChannel() {
        return channel;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    @Nullable
    public String getSourceUrl() {
        return sourceUrl;
    }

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
        // True only when the event exists and its reward has a receivable amount above zero.
        return event != null
                && event.getReward() != null
                && event.getReward().getReceivableAmount() > 0;
    }

    private Article() {}
}
