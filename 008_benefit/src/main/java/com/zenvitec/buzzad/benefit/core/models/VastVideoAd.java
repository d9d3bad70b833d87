/*
 * Holds a VAST video ad from JSON, where the minimum watch time is a nested rule with a type and a
 * value instead of a fixed number. The rule is Serializable so it can travel in the Parcel next to
 * the strings, and the read and write order must match. makeMinimumTimeInSecond turns the rule
 * into seconds for a given video length, clamped to at most the video's whole seconds and at least
 * 1. The getters fall back to fixed defaults when the rule is absent.
 */
package com.zenvitec.buzzad.benefit.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class VastVideoAd extends VideoAd {
    public static final Parcelable.Creator<VastVideoAd> CREATOR = new Parcelable.Creator<VastVideoAd>() {
        @Override
        public VastVideoAd createFromParcel(Parcel source) {
            return new VastVideoAd(source);
        }

        @Override
        public VastVideoAd[] newArray(int size) {
            return new VastVideoAd[size];
        }
    };

    @SerializedName("minimum_time")
    private MinimumTime minimumTime;
    @SerializedName("final_landing_beacon")
    private String finalLandingBeacon;
    @SerializedName("postback_url")
    private String postbackUrl;
    @SerializedName("session_id")
    private String sessionId;
    @SerializedName("visible_final")
    private boolean showLandingPageOnOverlay;

    protected VastVideoAd(Parcel in) {
        // Read order mirrors writeToParcel: the serialized rule first, then three strings, then
        // the flag as an int.
        this.minimumTime = (MinimumTime) in.readSerializable();
        this.finalLandingBeacon = in.readString();
        this.postbackUrl = in.readString();
        this.sessionId = in.readString();
        this.showLandingPageOnOverlay = in.readInt() == 1 ? true : false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.minimumTime);
        dest.writeString(this.finalLandingBeacon);
        dest.writeString(this.postbackUrl);
        dest.writeString(this.sessionId);
        dest.writeInt(this.showLandingPageOnOverlay ? 1 : 0);
    }

    @Override
    public int getMinimumTimeInSecond(long videoLengthInMillis) {
        // With no rule the ad asks for 1 second, the same floor that makeMinimumTimeInSecond
        // applies.
        if (this.minimumTime == null) {
            return 1;
        }
        return minimumTime.makeMinimumTimeInSecond(videoLengthInMillis);
    }

    @Override
    public Map<String, String> getPostbackParams() {
        Map<String, String> postbackParams = new HashMap<>();
        postbackParams.put("session_id", this.sessionId);
        return postbackParams;
    }

    @Override
    public String getPostbackUrl() {
        return postbackUrl;
    }

    public String getFinalLandingBeacon() {
        return finalLandingBeacon;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public boolean isShowLandingPageOnOverlay() {
        return showLandingPageOnOverlay;
    }

    @Override
    public String getMinimumTimeType() {
        // An empty type here, and -1 from getMinimumTimeValue, mark a missing rule.
        if (this.minimumTime == null) {
            return "";
        }
        return this.minimumTime.type;
    }

    @Override
    public int getMinimumTimeValue() {
        if (this.minimumTime == null) {
            return -1;
        }
        return this.minimumTime.value;
    }

    /**
     * The rule must be present, but its type and value are not checked.
     */
    @Override
    public boolean isValid() {
        return minimumTime != null &&
                finalLandingBeacon != null &&
                postbackUrl != null &&
                sessionId != null;
    }

    /**
     * The rule object itself goes into the map, not its type and value.
     */
    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> mapValues = new HashMap<>();
        mapValues.put("minimumTime", minimumTime);
        mapValues.put("finalLandingBeacon", finalLandingBeacon);
        mapValues.put("sessionId", sessionId);
        mapValues.put("showLandingPageOnOverlay", showLandingPageOnOverlay);
        return mapValues;
    }

    public static class MinimumTime implements Serializable {
        /**
         * A fixed serialVersionUID keeps the serialized rule in parcels from depending on a
         * computed class hash.
         */
        private static final long serialVersionUID = 3567879956093139766L;

        @SerializedName("type")
        public String type;
        @SerializedName("value")
        public int value;

        /**
         * Private, so instances come from Gson or from deserialization.
         */
        private MinimumTime(String type, int value) {
            this.type = type;
            this.value = value;
        }

        /**
         * Negative lengths count as 0, which later forces the result to 1.
         */
        private long adjustDuration(long duration) {
            if (duration < 0) {
                return 0;
            }
            return duration;
        }

        /**
         * Converts milliseconds to whole seconds by truncation, for example 30500 ms becomes 30.
         * For that length, play_start gives 1, percentage 50 gives 15, time 45 is clamped to 30,
         * and play_end or any unknown type gives 30. type must be non-null, because switching on a
         * null String throws NullPointerException.
         */
        public int makeMinimumTimeInSecond(long totalDuration) {
            int totalDurationInMinimumTimeSeconds = (int) (adjustDuration(totalDuration) / 1000);
            int minimumTimeInSeconds = 0;

            switch (type) {
                case "play_start":
                    minimumTimeInSeconds = 1;
                    break;
                case "percentage":
                    // Multiplying before dividing keeps integer precision. For example, 30 * 33 /
                    // 100 gives 9, whereas 33 / 100 first would give 0.
                    minimumTimeInSeconds = (totalDurationInMinimumTimeSeconds * value) / 100;
                    break;
                case "time":
                    minimumTimeInSeconds = value;
                    break;
                case "play_end":
                default:
                    minimumTimeInSeconds = totalDurationInMinimumTimeSeconds;
                    break;
            }
            // The upper clamp runs before the floor of 1. For a zero-length video the clamp gives
            // 0 and the floor then raises it to 1, so the result can exceed the video length.
            if (minimumTimeInSeconds > totalDurationInMinimumTimeSeconds) {
                minimumTimeInSeconds = totalDurationInMinimumTimeSeconds;
            }
            if (minimumTimeInSeconds <= 0) {
                minimumTimeInSeconds = 1;
            }
            return minimumTimeInSeconds;
        }
    }
}
