/*
 * An immutable value passed between components as a Parcelable, holding the landing URL, the
 * reward amount, the required stay in milliseconds and an optional title.
 */
package com.zenvitec.buzzad.browser;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A landing page and its reward: the reward is earned by staying on the page for the landing
 * duration. A reward or duration of 0 means no landing reward.
 */
public class LandingInfo implements Parcelable {
    private final String landingUrl;
    private final int landingReward;
    /**
     * The view model's hasLandingReward treats 0 here or in landingReward as no reward.
     */
    private final long landingDurationMillis;
    @Nullable
    private final String title;

    public LandingInfo(@NonNull String landingUrl, int landingReward, long landingDurationMillis, @Nullable String title) {
        this.landingUrl = landingUrl;
        this.landingReward = landingReward;
        this.landingDurationMillis = landingDurationMillis;
        this.title = title;
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them (string, int, long, string);
     * changing one side without the other shifts every later field.
     */
    protected LandingInfo(Parcel in) {
        landingUrl = in.readString();
        landingReward = in.readInt();
        landingDurationMillis = in.readLong();
        // A null title written by writeString reads back as null.
        title = in.readString();
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public int getLandingReward() {
        return landingReward;
    }

    public long getLandingDurationMillis() {
        return landingDurationMillis;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(landingUrl);
        dest.writeInt(landingReward);
        dest.writeLong(landingDurationMillis);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Parcelable needs this public static field named CREATOR to rebuild instances.
     */
    public static final Creator<LandingInfo> CREATOR = new Creator<LandingInfo>() {
        @Override
        public LandingInfo createFromParcel(Parcel in) {
            return new LandingInfo(in);
        }

        @Override
        public LandingInfo[] newArray(int size) {
            return new LandingInfo[size];
        }
    };
}
