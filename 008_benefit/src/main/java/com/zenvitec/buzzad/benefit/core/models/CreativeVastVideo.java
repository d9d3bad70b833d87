/*
 * Read for the deprecated type VAST. vastTag comes from "vast_tag" and stays null when absent.
 */
package com.zenvitec.buzzad.benefit.core.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/** A video creative described by a VAST document. */
public class CreativeVastVideo extends CreativeVideo {
    @SerializedName("vast_tag")
    protected String vastTag;

    @Nullable
    public String getVastTag() {
        return vastTag;
    }
}
