/*
 * Common contract for the direct and VAST video ad models, so callers can read watch time,
 * postback data, the overlay flag and validity without knowing which kind they hold.
 */
package com.zenvitec.buzzad.benefit.core.models;

import android.os.Parcelable;

import java.util.Map;

public abstract class VideoAd implements Parcelable {
    /**
     * Takes the video length in milliseconds and returns whole seconds.
     */
    public abstract int getMinimumTimeInSecond(long videoLengthInMillis);

    public abstract Map<String, String> getPostbackParams();
    public abstract String getPostbackUrl();
    public abstract String getSessionId();
    public abstract boolean isShowLandingPageOnOverlay();
    public abstract String getMinimumTimeType();
    public abstract int getMinimumTimeValue();
    public abstract boolean isValid();
    public abstract Map<String, Object> toMap();
}
