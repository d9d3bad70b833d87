/*
 * Lists article categories. Each constant carries one lowercase string, which serves both as its
 * Gson serialized name and as the result of toString, so the JSON form and the text form of a
 * category are the same.
 */
package com.zenvitec.buzzad.benefit.core.article;

import com.google.gson.annotations.SerializedName;

public enum ArticleCategory {
    @SerializedName("animal")
    Animal("animal"),

    @SerializedName("business")
    Business("business"),

    @SerializedName("entertainment")
    Entertainment("entertainment"),

    @SerializedName("fashion")
    Fashion("fashion"),

    @SerializedName("food")
    Food("food"),

    @SerializedName("fun")
    Fun("fun"),

    @SerializedName("game")
    Game("game"),

    @SerializedName("health")
    Health("health"),

    @SerializedName("lifestyle")
    Lifestyle("lifestyle"),

    @SerializedName("news")
    News("news"),

    @SerializedName("relationship")
    Relationship("relationship"),

    @SerializedName("sports")
    Sports("sports"),

    @SerializedName("technology")
    Technology("technology");

    /**
     * Lowercase text for the constant. For example, Technology holds "technology".
     */
    private final String paramName;

    ArticleCategory(String paramName) {
        this.paramName = paramName;
    }

    /**
     * Makes string conversion yield the lowercase value. For example, "" + Sports gives "sports",
     * whereas name() still returns "Sports".
     */
    @Override
    public String toString() {
        return paramName;
    }
}
