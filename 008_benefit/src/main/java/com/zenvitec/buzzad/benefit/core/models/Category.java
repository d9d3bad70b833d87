/*
 * Gson model of a category with id, name, translation and icon URL, and no getters.
 */
package com.zenvitec.buzzad.benefit.core.models;

import com.google.gson.annotations.SerializedName;

public class Category {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("translation")
    private String translation;
    @SerializedName("icon_url")
    private String iconUrl;
}
