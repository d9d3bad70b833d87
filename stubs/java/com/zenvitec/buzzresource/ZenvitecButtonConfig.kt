package com.zenvitec.buzzresource

import android.content.Context
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

/**
 * A stand-in for the maker's UI resource library (com.zenvitec.buzzresource): the colours and corner
 * radius a [ZenvitecButton] draws with. The builder starts from the library's overlay colours.
 */
class ZenvitecButtonConfig private constructor(
    val defaultButtonColor: Int,
    val pressedButtonColor: Int,
    val rippleButtonColor: Int,
    val defaultTextColor: Int,
    val pressedTextColor: Int,
    val cornerRadius: Float,
) {
    class Builder(context: Context) {
        private var defaultButtonColor = ContextCompat.getColor(context, R.color.zenvitec_phantombox_background_overlay_lightest)
        private var pressedButtonColor = ContextCompat.getColor(context, R.color.zenvitec_phantombox_background_overlay_pressed)
        private var rippleButtonColor = ContextCompat.getColor(context, R.color.zenvitec_phantombox_background_overlay_ripple)
        private var defaultTextColor = ContextCompat.getColor(context, R.color.zenvitec_phantombox_text_base)
        private var pressedTextColor = defaultTextColor
        private var cornerRadius = context.resources.getDimension(R.dimen.zenvitec_phantombox_corner_radius_8)

        fun defaultButtonColor(@ColorInt color: Int) = apply { defaultButtonColor = color }

        fun pressedButtonColor(@ColorInt color: Int) = apply { pressedButtonColor = color }

        fun rippleButtonColor(@ColorInt color: Int) = apply { rippleButtonColor = color }

        fun defaultTextColor(@ColorInt color: Int) = apply { defaultTextColor = color }

        fun pressedTextColor(@ColorInt color: Int) = apply { pressedTextColor = color }

        /** In pixels. */
        fun cornerRadius(radius: Float) = apply { cornerRadius = radius }

        fun build() = ZenvitecButtonConfig(
            defaultButtonColor, pressedButtonColor, rippleButtonColor, defaultTextColor, pressedTextColor, cornerRadius,
        )
    }
}
