/*
 * Gson reads creative fields by their JSON names. Type.getCreativeClass picks the subclass to read
 * into from the "type" name. Subclasses add the fields of their kind. Only the texts have setters,
 * so code can fill them after parsing. Being Serializable, every field of every subclass must be
 * serializable too.
 */
package com.zenvitec.buzzad.benefit.core.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** What an ad or article shows (title, text, icon, call to action) and where a click lands. */
public abstract class Creative implements Serializable {
    /** The kinds of creative; each is read into its own class. */
    public enum Type {
        NATIVE(CreativeNative.class),
        IMAGE(CreativeImage.class),
        SDK(CreativeSdk.class),
        WEB(CreativeWeb.class),
        @Deprecated
        VAST(CreativeVastVideo.class),
        @Deprecated
        VIDEO(CreativeDirectVideo.class),
        VIDEO_SDK_COVI(CreativeVideoSdkCovi.class);

        /**
         * The subclass a creative of this type is read into.
         */
        private final Class<? extends Creative> creativeClass;

        Type(Class<? extends Creative> creativeClass) {
            this.creativeClass = creativeClass;
        }

        /** The class of a creative whose "type" is typeName; IllegalArgumentException for an unknown one. */
        @NonNull
        public static Class<? extends Creative> getCreativeClass(@Nullable String typeName) {
            // Rejected explicitly, since Enum.valueOf would otherwise throw NullPointerException
            // for a null name.
            if (typeName == null) throw new IllegalArgumentException("a creative without type");
            // The match is exact and case-sensitive: "NATIVE" gives CreativeNative, while "native"
            // or an unknown name throws IllegalArgumentException.
            return valueOf(typeName).creativeClass;
        }
    }

    public enum LandingType {
        @SerializedName("IN_APP")
        IN_APP,
        @SerializedName("BROWSER")
        BROWSER,
    }

    /**
     * Public and also readable through getType. Gson leaves it null when the JSON has no "type".
     */
    @SerializedName("type")
    public Type type;
    @SerializedName("landing_type")
    protected LandingType landingType;
    @SerializedName("title")
    public String title;
    @SerializedName("description")
    protected String description;
    @SerializedName("icon_url")
    protected String iconUrl;
    @SerializedName("call_to_action")
    protected String callToAction;
    @SerializedName("click_url")
    protected String clickUrl;

    @Nullable
    public Type getType() {
        return type;
    }

    @Nullable
    public LandingType getLandingType() {
        return landingType;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    public void setDescription(@Nullable String description) {
        this.description = description;
    }

    @Nullable
    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(@Nullable String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Nullable
    public String getCallToAction() {
        return callToAction;
    }

    public void setCallToAction(@Nullable String callToAction) {
        this.callToAction = callToAction;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    /**
     * Decided by class, not by type: true for CreativeDirectVideo, CreativeVastVideo and
     * CreativeVideoSdkCovi, the CreativeVideo subclasses shown.
     */
    public boolean isVideoType() {
        return this instanceof CreativeVideo;
    }
}
