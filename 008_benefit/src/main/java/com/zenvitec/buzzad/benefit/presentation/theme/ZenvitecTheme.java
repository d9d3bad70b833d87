/*
 * Holds the resource IDs and options that style the benefit screens: brand colours, reward and
 * participated icons, a CTA view class, a filter colour flag and a toolbar height. Each setter
 * stores one value and returns this cast to T, so calls chain on the subclass type. Getters return
 * the stored ID, while the methods that take a Context turn IDs into colours or pixel sizes at
 * call time. The darker and translucent primary shades are all worked out from colorPrimary, so
 * setting it changes them too. apply copies another theme's settable values onto this one.
 */
package com.zenvitec.buzzad.benefit.presentation.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import java.io.Serializable;

/**
 * The setters return (T) this, so a subclass should pass its own type as T for the chained calls
 * to keep their type.
 */
public class ZenvitecTheme<T extends ZenvitecTheme<?>> implements Serializable {
    @Deprecated
    @ColorRes
    private int colorPrimary = com.zenvitec.buzzresource.R.color.zenvitec_benefit_hub_brand_primary;
    @Deprecated
    @ColorRes
    private int colorPrimaryLight = com.zenvitec.buzzresource.R.color.zenvitec_benefit_hub_brand_primary_light;
    @DrawableRes
    private int rewardIcon = com.zenvitec.buzzresource.R.drawable.zenvitec_ic_reward;
    @DrawableRes
    private int participatedIcon = com.zenvitec.buzzad.benefit.base.R.drawable.buzz_base_ic_default_cta_participated;

    /**
     * Null until ctaViewClass is called, so getCtaViewClass can return null.
     */
    private Class<? extends CtaView> ctaViewClass;

    @Deprecated
    @DrawableRes
    private final int tabDefaultIndicatorSelector = com.zenvitec.buzzad.benefit.base.R.drawable.buzz_base_tab_indicator;

    @Deprecated
    @DimenRes
    private int toolbarHeight = -1;

    private boolean usePrimaryColorInFilter = false;

    @Deprecated
    @ColorRes
    public int getColorPrimary() {
        return colorPrimary;
    }

    @Deprecated
    @ColorInt
    public int colorPrimary(Context context) {
        return ContextCompat.getColor(context, colorPrimary);
    }

    @Deprecated
    public T colorPrimary(@ColorRes int colorPrimary) {
        this.colorPrimary = colorPrimary;
        return (T) this;
    }

    @Deprecated
    @ColorRes
    public int getColorPrimaryLight() {
        return colorPrimaryLight;
    }

    @Deprecated
    @ColorInt
    public int colorPrimaryLight(Context context) {
        return ContextCompat.getColor(context, colorPrimaryLight);
    }

    /** The primary colour darkened, for pressed text. */
    @ColorInt
    public int colorPrimaryDark(Context context) {
        // Mixes 20% black into the resolved primary colour; for opaque red 0xFFFF0000 the red
        // channel becomes 255 * 0.8 = 204, giving 0xFFCC0000.
        return ColorUtils.blendARGB(colorPrimary(context), Color.BLACK, 0.2f);
    }

    /** The primary colour at 18%, for pressed fills. */
    @ColorInt
    public int colorPrimaryLighter(Context context) {
        // Keeps the primary RGB but replaces its alpha with (int) (255 * 0.18f) = 45, whatever
        // alpha the colour had before.
        return ColorUtils.setAlphaComponent(colorPrimary(context), (int) (255 * 0.18f));
    }

    /** The primary colour at 10%, for fills. */
    @ColorInt
    public int colorPrimaryLightest(Context context) {
        // Same as above with alpha (int) (255 * 0.1f) = 25, truncated from 25.5.
        return ColorUtils.setAlphaComponent(colorPrimary(context), (int) (255 * 0.1f));
    }

    @Deprecated
    public T colorPrimaryLight(@ColorRes int colorPrimaryLight) {
        this.colorPrimaryLight = colorPrimaryLight;
        return (T) this;
    }

    @DrawableRes
    public int getRewardIcon() {
        return rewardIcon;
    }

    public T rewardIcon(@DrawableRes int rewardIcon) {
        this.rewardIcon = rewardIcon;
        return (T) this;
    }

    @DrawableRes
    public int getParticipatedIcon() {
        return participatedIcon;
    }

    public T participatedIcon(@DrawableRes int participatedIcon) {
        this.participatedIcon = participatedIcon;
        return (T) this;
    }

    public Class<? extends CtaView> getCtaViewClass() {
        return ctaViewClass;
    }

    public T ctaViewClass(Class<? extends CtaView> clazz) {
        this.ctaViewClass = clazz;
        return (T) this;
    }

    public boolean getUsePrimaryColorInFilter() {
        return usePrimaryColorInFilter;
    }

    public T usePrimaryColorInFilter(boolean usePrimaryColorInFilter) {
        this.usePrimaryColorInFilter = usePrimaryColorInFilter;
        return (T) this;
    }

    @Deprecated
    @DrawableRes
    public int getTabDefaultIndicatorSelector() {
        return tabDefaultIndicatorSelector;
    }

    @Deprecated
    public int getToolbarHeight(@NonNull Context context) {
        // Unset height: read actionBarSize from the context's theme, and use the default toolbar
        // dimension when the theme does not define it.
        if (toolbarHeight <= 0) {
            TypedArray value = context.obtainStyledAttributes(new int[]{com.google.android.material.R.attr.actionBarSize});
            int size = value.getDimensionPixelSize(0, context.getResources().getDimensionPixelSize(com.zenvitec.buzzad.benefit.base.R.dimen.buzz_base_default_toolbar_size));
            // The size is already copied into a local, so the TypedArray can be recycled before
            // returning.
            value.recycle();
            return size;
        } else {
            return context.getResources().getDimensionPixelSize(toolbarHeight);
        }
    }

    @Deprecated
    public T toolbarHeight(@DimenRes int toolbarHeight) {
        this.toolbarHeight = toolbarHeight;
        return (T) this;
    }

    /**
     * Copies every non-final field; tabDefaultIndicatorSelector is final, so it is not copied. The
     * raw parameter type accepts a theme of any T.
     */
    public void apply(ZenvitecTheme theme) {
        colorPrimary = theme.colorPrimary;
        colorPrimaryLight = theme.colorPrimaryLight;
        rewardIcon = theme.rewardIcon;
        participatedIcon = theme.participatedIcon;
        ctaViewClass = theme.ctaViewClass;
        usePrimaryColorInFilter = theme.usePrimaryColorInFilter;
        toolbarHeight = theme.toolbarHeight;
    }
}
