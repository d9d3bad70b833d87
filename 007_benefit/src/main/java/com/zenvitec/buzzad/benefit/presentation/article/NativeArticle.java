/*
 * Wraps an Article together with the unit id it was loaded for, a one-way impression flag and a
 * map of caller-defined extras. The constructor and markImpressed are package-private, so only
 * code in this package can create wrappers or mark them impressed. isParticipated reads the
 * article's events to decide whether the user has already been rewarded.
 */
package com.zenvitec.buzzad.benefit.presentation.article;

import androidx.annotation.NonNull;

import com.zenvitec.buzzad.benefit.core.models.Article;
import com.zenvitec.buzzad.benefit.core.models.Event;
import com.zenvitec.buzzad.benefit.presentation.NativeCampaign;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class NativeArticle implements NativeCampaign {
    private final Article article;
    private final Map<String, Object> extras;
    private final String unitId;
    /**
     * Goes only from false to true; the presenter checks it so impressions are reported once per
     * wrapper.
     */
    private boolean impressed;

    NativeArticle(@NonNull Article article, @NonNull String unitId) {
        this.impressed = false;
        this.article = article;
        this.unitId = unitId;
        this.extras = new HashMap<>();
    }

    @NonNull
    public Article getArticle() {
        return article;
    }

    @Override
    public String getUnitId() {
        return unitId;
    }

    public boolean isImpressed() {
        return this.impressed;
    }

    void markImpressed() {
        this.impressed = true;
    }

    public long getId() {
        return article.getId();
    }

    /**
     * Returns true when events are null or empty, or when any event carries a reward whose
     * isRewarded is true; for example, two events with rewards not yet given return false.
     */
    @Override
    public boolean isParticipated() {
        if (article.getEvents() == null) {
            return true;
        } else {
            Collection<Event> events = article.getEvents();
            // An article without events counts as participated
            if (events.isEmpty()) {
                return true;
            }
            for (Event event : events) {
                if (event.getReward() != null) {
                    if (event.getReward().isRewarded()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Articles carry no click beacons here, so this is always an empty list.
     */
    public Collection<String> getClickBeacons() {
        return Collections.emptyList();
    }

    /**
     * A null value removes the key, so the map never stores null and getExtra returning null means
     * the key is absent.
     */
    public void setExtra(@NonNull String key, Object value) {
        if (value == null) {
            if (this.hasExtra(key)) {
                this.extras.remove(key);
            }
        } else {
            this.extras.put(key, value);
        }
    }

    public Object getExtra(@NonNull String key) {
        return this.extras.get(key);
    }

    public boolean hasExtra(@NonNull String key) {
        return this.extras.containsKey(key);
    }
}
