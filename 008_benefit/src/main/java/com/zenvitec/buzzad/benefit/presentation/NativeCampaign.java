package com.zenvitec.buzzad.benefit.presentation;

import androidx.annotation.NonNull;

import java.util.Collection;

/**
 * Common view of a campaign: its ID, owning unit, participation state, click beacon strings and a
 * free-form map of extras keyed by string.
 */
public interface NativeCampaign {
    long getId();
    String getUnitId();
    boolean isParticipated();
    Collection<String> getClickBeacons();
    /**
     * Check whether the extra field has value.
     * @param key key
     * @return will return true if there is a value for key
     */
    boolean hasExtra(@NonNull String key);

    /**
     * Return extra data with the given key.
     *
     * @param key key
     * @return returns data value for key
     */
    Object getExtra(@NonNull String key);

    /**
     * Set extra data with the given key.
     *
     * @param key key
     * @param value value to set
     */
    void setExtra(@NonNull String key, Object value);

}
