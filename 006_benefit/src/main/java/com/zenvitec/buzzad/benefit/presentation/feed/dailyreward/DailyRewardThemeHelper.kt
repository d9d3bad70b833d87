/*
 * Tints a drawable with a color resource, resolving the color through ContextCompat and applying
 * it to the DrawableCompat-wrapped drawable.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.dailyreward

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

internal object DailyRewardThemeHelper {
    fun setTint(
        context: Context,
        drawable: Drawable,
        @ColorRes colorRes: Int,
    ) {
        val wrappedDrawable = DrawableCompat.wrap(drawable)
        DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(context, colorRes))
    }
}
