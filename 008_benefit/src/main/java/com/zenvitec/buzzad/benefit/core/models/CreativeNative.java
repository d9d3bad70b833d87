/*
 * Read for type NATIVE. Gson fills the image URL and its size from the JSON.
 */
package com.zenvitec.buzzad.benefit.core.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/** A native creative: title, description, icon and a main image of the given size. */
public class CreativeNative extends Creative {
    @SerializedName("image_url")
    protected String imageUrl;
    /**
     * width and height are ints, so a missing size reads as 0; any ratio of them, such as width /
     * height, has to allow for a zero height.
     */
    @SerializedName("width")
    protected int width;
    @SerializedName("height")
    protected int height;

    @Nullable
    public String getImageUrl() {
        return imageUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
