/*
 * Maps an event's reward from JSON with Gson and adds one client-side flag, rewarded, which
 * markAsRewarded turns on and nothing here turns off.
 */
package com.zenvitec.buzzad.benefit.core.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** The reward an event brings: how much can still be received, and whether it has been. */
public class Reward implements Serializable {
    @SerializedName("receivable_amount")
    private int receivableAmount;
    @SerializedName("is_receivable")
    private boolean receivable;
    @SerializedName("status_check_url")
    private String statusCheckUrl;
    @SerializedName("extra")
    private Map<String, String> extra;
    private boolean rewarded;

    public int getReceivableAmount() {
        return receivableAmount;
    }

    public boolean isReceivable() {
        return receivable;
    }

    public String getStatusCheckUrl() {
        return statusCheckUrl;
    }

    @NonNull
    public Map<String, String> getExtra() {
        // When the JSON has no extra, each call returns a new empty map, so entries put into it
        // are lost; otherwise the stored map itself is returned.
        return extra != null ? extra : new HashMap<>();
    }

    public boolean isRewarded() {
        return rewarded;
    }

    public void markAsRewarded() {
        rewarded = true;
    }
}
