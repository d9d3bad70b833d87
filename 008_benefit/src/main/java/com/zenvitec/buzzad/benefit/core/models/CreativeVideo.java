/*
 * Base of the video creatives; Creative.isVideoType checks for this class. templateType is read
 * from "template_type", and a value other than VERTICAL or LANDSCAPE leaves it null.
 */
package com.zenvitec.buzzad.benefit.core.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/** A creative that plays a video; the template tells its shape. */
public abstract class CreativeVideo extends Creative {
    public enum TemplateType {
        @SerializedName("VERTICAL")
        VERTICAL,
        @SerializedName("LANDSCAPE")
        LANDSCAPE,
    }

    @SerializedName("template_type")
    protected TemplateType templateType;

    @Nullable
    public TemplateType getTemplateType() {
        return templateType;
    }
}
