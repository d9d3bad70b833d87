/*
 * Holds a direct video ad read from JSON by the Gson field names and passed between Android
 * components as a Parcelable. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so the two must always change together. The minimum watch time is a
 * fixed number of seconds that does not depend on video length. Two maps group the identifiers
 * under snake_case keys, one set for the postback and one for play-time tracking.
 */
package com.zenvitec.buzzad.benefit.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class DirectVideoAd extends VideoAd {
    /**
     * Android rebuilds parcelled objects through this public static CREATOR, which calls the
     * private Parcel constructor.
     */
    public static final Parcelable.Creator<DirectVideoAd> CREATOR
            = new Creator<DirectVideoAd>() {
        public DirectVideoAd createFromParcel(Parcel source) {
            return new DirectVideoAd(source);
        }

        public DirectVideoAd[] newArray(int size) {
            return new DirectVideoAd[size];
        }
    };
    @SerializedName("rawDataClickId")
    private String clickId;
    @SerializedName("lineitemId")
    private String lineitemId;
    @SerializedName("unitId")
    private String unitId;
    @SerializedName("playtimeUrl")
    private String playTimeTrackingUrl;
    @SerializedName("landingUrl")
    private String landingUrl;
    @SerializedName("postbackUrl")
    private String postbackUrl;
    @SerializedName("videoId")
    private String videoId;
    @SerializedName("sessionId")
    private String sessionId;

    @SerializedName("minimumTime")
    private int minimumTime;
    /**
     * The JSON key differs from the field name, so renaming the field is safe but changing the
     * annotation is not.
     */
    @SerializedName("visible_final")
    private boolean showLandingPageOnOverlay;

    private DirectVideoAd(Parcel source) {
        this.clickId = source.readString();
        this.lineitemId = source.readString();
        this.unitId = source.readString();
        this.playTimeTrackingUrl = source.readString();
        this.landingUrl = source.readString();
        this.postbackUrl = source.readString();
        this.videoId = source.readString();
        this.sessionId = source.readString();
        this.minimumTime = source.readInt();
        // The boolean travels as an int. Any value other than 1 reads back as false.
        this.showLandingPageOnOverlay = source.readInt() == 1 ? true : false;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.clickId);
        dest.writeString(this.lineitemId);
        dest.writeString(this.unitId);
        dest.writeString(this.playTimeTrackingUrl);
        dest.writeString(this.landingUrl);
        dest.writeString(this.postbackUrl);
        dest.writeString(this.videoId);
        dest.writeString(this.sessionId);
        dest.writeInt(this.minimumTime);
        dest.writeInt(this.showLandingPageOnOverlay ? 1 : 0);
    }

    /**
     * The video length argument is ignored and the stored seconds are returned unchanged. For
     * example, minimumTime 15 on a 5-second video still yields 15, because there is none of the
     * clamping that VastVideoAd applies.
     */
    public int getMinimumTimeInSecond(long videoLengthInMillis) {
        return minimumTime;
    }

    public String getPostbackUrl() {
        return postbackUrl;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getPlayTimeTrackingUrl() {
        return playTimeTrackingUrl;
    }

    /**
     * Builds a new map on every call. HashMap accepts nulls, so a missing videoId still yields a
     * cpy_video_id key with a null value.
     */
    public Map<String, String> getPostbackParams() {
        Map<String, String> postbackParams = new HashMap<>();
        postbackParams.put("cpy_video_id", videoId);
        postbackParams.put("session_id", sessionId);
        return postbackParams;
    }

    public Map<String, String> getPlayTimeParams() {
        Map<String, String> playtimeParams = new HashMap<>();
        playtimeParams.put("raw_data_click_id", clickId);
        playtimeParams.put("lineitem_id", lineitemId);
        playtimeParams.put("unit_id", unitId);
        return playtimeParams;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public boolean isShowLandingPageOnOverlay() {
        return showLandingPageOnOverlay;
    }

    /**
     * Always reports "time", because this ad carries only an absolute second count. This matches
     * the "time" case of VastVideoAd's rule.
     */
    @Override
    public String getMinimumTimeType() {
        return "time";
    }

    @Override
    public int getMinimumTimeValue() {
        return minimumTime;
    }

    /**
     * Valid only when all eight strings are non-null. minimumTime and the overlay flag are not
     * checked, so a minimumTime of 0 still passes.
     */
    @Override
    public boolean isValid() {
        return clickId != null &&
                lineitemId != null &&
                unitId != null &&
                playTimeTrackingUrl != null &&
                landingUrl != null &&
                postbackUrl != null &&
                videoId != null &&
                sessionId != null;
    }

    /**
     * Keys are the Java field names, not the JSON names. The int and boolean values are boxed into
     * the map.
     */
    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> mapValues = new HashMap<>();
        mapValues.put("clickId", clickId);
        mapValues.put("lineitemId", lineitemId);
        mapValues.put("unitId", unitId);
        mapValues.put("playTimeTrackingUrl", playTimeTrackingUrl);
        mapValues.put("landingUrl", landingUrl);
        mapValues.put("postbackUrl", postbackUrl);
        mapValues.put("videoId", videoId);
        mapValues.put("sessionId", sessionId);
        mapValues.put("minimumTime", minimumTime);
        mapValues.put("showLandingPageOnOverlay", showLandingPageOnOverlay);
        return mapValues;
    }
}
