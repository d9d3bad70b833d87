/*
 * Builds a button whose background, pressed, ripple and text colors and corner radius come from
 * XML attributes and a BuzzAdTheme. The constructor reads the color variant and corner radius
 * once, recycles the attribute array, then builds and applies a ZenvitecButtonConfig. setTheme
 * swaps the theme and reapplies the same stored variant and radius.
 */
package com.zenvitec.buzzad.benefit.presentation.theme

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.zenvitec.buzzad.benefit.base.R
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzresource.ZenvitecButtonConfig

/**
 * Styled button whose colors follow the BuzzAd theme and the zenvitecColorVariant attribute,
 * with the corner radius read from zenvitecCornerRadius.
 */
class ZenvitecButton @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    val defStyleAttr: Int = 0,
) : com.zenvitec.buzzresource.ZenvitecButton(context, attrs, defStyleAttr) {
    /**
     * Starts as the global theme; only variant 0 reads it, so setTheme changes nothing visible for
     * variant 1.
     */
    private var theme: BuzzAdTheme = BuzzAdTheme.globalTheme
    private val colorVariant: Int
    private val cornerRadius: Float

    init {
        // The TypedArray must be recycled after use, which the finally block does even if a read
        // throws.
        val styledAttributes = context.theme.obtainStyledAttributes(attrs, R.styleable.ZenvitecButton, 0, 0)
        try {
            colorVariant = styledAttributes.getInteger(R.styleable.ZenvitecButton_zenvitecColorVariant, 0)
            // When zenvitecCornerRadius is absent, the bzv_corner_radius_8 dimension is used.
            cornerRadius = styledAttributes.getDimension(
                R.styleable.ZenvitecButton_zenvitecCornerRadius,
                styledAttributes.resources.getDimension(R.dimen.bzv_corner_radius_8),
            )
        } finally {
            styledAttributes.recycle()
        }
        // Has to run after both vals are assigned, because applyColorVariant reads them.
        applyColorVariant()
    }

    private fun applyColorVariant() {
        // A variant other than 0 or 1 matches no branch, so no config is set and only invalidate
        // runs.
        when (colorVariant) {
            0 -> { // Theme colors
                setZenvitecButtonConfig(
                    ZenvitecButtonConfig.Builder(context)
                        .defaultButtonColor(theme.colorPrimaryLightest(context))
                        .pressedButtonColor(theme.colorPrimaryLighter(context))
                        .rippleButtonColor(ContextCompat.getColor(context, R.color.bz_background_overlay_ripple))
                        .defaultTextColor(theme.colorPrimary(context))
                        .pressedTextColor(theme.colorPrimaryDark(context))
                        .cornerRadius(cornerRadius)
                        .build(),
                )
            }

            // Uses fixed overlay resources regardless of theme, and the same text color for
            // default and pressed states.
            1 -> { // Overlay colors
                setZenvitecButtonConfig(
                    ZenvitecButtonConfig.Builder(context)
                        .defaultButtonColor(ContextCompat.getColor(context, R.color.bz_background_overlay_lightest))
                        .pressedButtonColor(ContextCompat.getColor(context, R.color.bz_background_overlay_pressed))
                        .rippleButtonColor(ContextCompat.getColor(context, R.color.bz_background_overlay_ripple))
                        .defaultTextColor(ContextCompat.getColor(context, R.color.bz_text_base))
                        .pressedTextColor(ContextCompat.getColor(context, R.color.bz_text_base))
                        .cornerRadius(cornerRadius)
                        .build(),
                )
            }
        }
        // Requests a redraw so the newly set colors appear.
        invalidate()
    }

    fun setTheme(buzzAdTheme: BuzzAdTheme) {
        this.theme = buzzAdTheme
        applyColorVariant()
    }

    companion object
}
