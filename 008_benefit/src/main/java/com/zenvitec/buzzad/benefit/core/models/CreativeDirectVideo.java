/*
 * The deprecated type VIDEO maps here. Gson fills videoUrl from "video_url", null when absent, and
 * isVideoType is true.
 */
package com.zenvitec.buzzad.benefit.core.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/** A video creative played from its file's URL. */
public class CreativeDirectVideo extends CreativeVideo {
    @SerializedName("video_url")
    protected String videoUrl;

    @Nullable
    public String getVideoUrl() {
        return videoUrl;
    }
}
