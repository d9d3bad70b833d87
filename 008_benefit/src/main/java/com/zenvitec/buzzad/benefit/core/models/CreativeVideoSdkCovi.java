/*
 * Read for type VIDEO_SDK_COVI. pcode, category and autoplay come from JSON, while videoAdKey is
 * filled in afterwards.
 */
package com.zenvitec.buzzad.benefit.core.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/** A video creative the video SDK loads for a placement (pcode); the loaded ad fills its texts. */
public class CreativeVideoSdkCovi extends CreativeVideo {
    /**
     * Kept as the raw string; nothing here turns it into an AutoplayType.
     */
    @SerializedName("autoplay")
    protected String autoplay;
    @SerializedName("pcode")
    protected String pcode;
    @SerializedName("category")
    protected String category;
    /**
     * Has no SerializedName; it is the only field here with a setter, through which it gets its
     * value.
     */
    protected String videoAdKey;

    /** An AutoplayType name. */
    public String getAutoplay() {
        return autoplay;
    }

    @Nullable
    public String getPcode() {
        return pcode;
    }

    @Nullable
    public String getCategory() {
        return category;
    }

    @Nullable
    public String getVideoAdKey() {
        return videoAdKey;
    }

    public void setVideoAdKey(@Nullable String videoAdKey) {
        this.videoAdKey = videoAdKey;
    }
}
