/*
 * Maps one user action on an ad or article from JSON with Gson: its type, the URLs to ping and the
 * reward it brings. Each Type constant is matched by a lowercase JSON value, so "opened" becomes
 * OPENED.
 */
package com.zenvitec.buzzad.benefit.core.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Something the user does with an ad or article (lands, opens, takes part) and the reward it brings. */
public class Event implements Serializable {
    public enum Type {
        @SerializedName("landing")
        LANDING,
        @SerializedName("opened")
        OPENED,
        @SerializedName("participated")
        PARTICIPATED,
    }

    @SerializedName("type")
    private Type type;
    @SerializedName("tracking_urls")
    private String[] trackingUrls;
    @SerializedName("reward")
    private Reward reward;

    @Nullable
    public Type getType() {
        return type;
    }

    public String[] getTrackingUrls() {
        // A missing tracking_urls yields a new empty array, so callers can loop over the result
        // without a null check.
        return trackingUrls != null ? trackingUrls : new String[0];
    }

    @Nullable
    public Reward getReward() {
        return reward;
    }
}
