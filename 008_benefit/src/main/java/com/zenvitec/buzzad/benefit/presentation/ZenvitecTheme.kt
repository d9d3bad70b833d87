/*
 * Resolves the SDK's brand colors and reward icon from ZenvitecBuzzAd attributes in the
 * application's theme, falling back to bundled resources when an attribute is unset. The three
 * lighter primary shades default to the resolved primary color with reduced alpha. As a result,
 * overriding only the primary color also recolors them.
 */
package com.zenvitec.buzzad.benefit.presentation

import android.content.Context
import android.view.ContextThemeWrapper

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import com.zenvitec.buzzad.benefit.base.R

class ZenvitecTheme {
    @ColorInt
    private fun getStyledColor(context: Context, @ColorInt defaultColor: Int, @StyleableRes styleableRes: Int): Int {
        // Reads attributes through a wrapper built with the application's theme resource, not only
        // the theme of the passed context.
        val a = ContextThemeWrapper(
            context,
            context.applicationInfo.theme
        )
            .theme
            .obtainStyledAttributes(null, R.styleable.ZenvitecBuzzAd, 0, 0)
        return try {
            // The TypedArray must be recycled after reading, and finally does so even if getColor
            // throws.
            a.getColor(styleableRes, defaultColor)
        } finally {
            a.recycle()
        }
    }

    @ColorInt
    fun getZenvitecColorPrimaryDark(context: Context): Int {
        @ColorInt val defaultColor = ContextCompat.getColor(context, colorPrimaryDark)
        return getStyledColor(context, defaultColor, R.styleable.ZenvitecBuzzAd_zenvitecColorPrimaryDark)
    }

    @ColorInt
    fun getZenvitecColorPrimary(context: Context): Int {
        @ColorInt val defaultColor = ContextCompat.getColor(context, colorPrimary)
        return getStyledColor(context, defaultColor, R.styleable.ZenvitecBuzzAd_zenvitecColorPrimary)
    }

    @ColorInt
    fun getZenvitecColorPrimaryLight(context: Context): Int {
        // An alpha of 255 * 0.6 = 153 keeps the primary color's RGB at about 60 percent opacity.
        @ColorInt val defaultColor = ColorUtils.setAlphaComponent(getZenvitecColorPrimary(context), (255 * 0.6f).toInt())
        return getStyledColor(context, defaultColor, R.styleable.ZenvitecBuzzAd_zenvitecColorPrimaryLight)
    }

    @ColorInt
    fun getZenvitecColorPrimaryLighter(context: Context): Int {
        // 255 * 0.18 = 45.9, which toInt truncates to 45.
        @ColorInt val defaultColor = ColorUtils.setAlphaComponent(getZenvitecColorPrimary(context), (255 * 0.18f).toInt())
        return getStyledColor(context, defaultColor, R.styleable.ZenvitecBuzzAd_zenvitecColorPrimaryLighter)
    }

    @ColorInt
    fun getZenvitecColorPrimaryLightest(context: Context): Int {
        // 255 * 0.1 = 25.5, which toInt truncates to 25.
        @ColorInt val defaultColor = ColorUtils.setAlphaComponent(getZenvitecColorPrimary(context), (255 * 0.1f).toInt())
        return getStyledColor(context, defaultColor, R.styleable.ZenvitecBuzzAd_zenvitecColorPrimaryLightest)
    }

    @DrawableRes
    fun getZenvitecRewardIcon(context: Context): Int {
        val a = ContextThemeWrapper(
            context,
            context.applicationInfo.theme
        )
            .theme
            .obtainStyledAttributes(null, R.styleable.ZenvitecBuzzAd, 0, 0)
        return try {
            // Returns the resource id from the theme, or bz_ic_reward when the attribute is
            // absent.
            a.getResourceId(R.styleable.ZenvitecBuzzAd_zenvitecRewardIcon, rewardIcon)
        } finally {
            a.recycle()
        }
    }

    /**
     * Default resources used when the theme supplies no value.
     */
    companion object {
        @ColorRes
        private val colorPrimaryDark = R.color.bz_primary_dark

        @ColorRes
        private val colorPrimary = R.color.bz_primary_base

        @DrawableRes
        private val rewardIcon = R.drawable.bz_ic_reward
    }
}
