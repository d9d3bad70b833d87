/*
 * Read for type IMAGE. Gson fills imageUrl from "image_url", leaving it null when the JSON lacks
 * it.
 */
package com.zenvitec.buzzad.benefit.core.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/** A creative that shows an image. */
public class CreativeImage extends Creative {
    @SerializedName("image_url")
    protected String imageUrl;

    @Nullable
    public String getImageUrl() {
        return imageUrl;
    }
}
