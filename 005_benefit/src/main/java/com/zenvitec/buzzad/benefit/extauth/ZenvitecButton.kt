/*
 * Styles the shared button base class for extauth screens with one of two color variants chosen in
 * XML. The init block reads the variant and corner radius once from styled attributes.
 * applyColorVariant then builds a ZenvitecButtonConfig from them, passes it to the base class and
 * redraws. setTheme swaps the theme and reapplies the same variant. Only variant 0 reads colors
 * from the theme, so a theme change visibly affects only that variant.
 */
package com.zenvitec.buzzad.benefit.extauth

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.RestrictTo
import androidx.core.content.ContextCompat
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzresource.ZenvitecButtonConfig
import com.zenvitec.buzzresource.R.color
import com.zenvitec.buzzresource.R.dimen

@RestrictTo(RestrictTo.Scope.LIBRARY)
internal class ZenvitecButton @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    val defStyleAttr: Int = 0
) :
    com.zenvitec.buzzresource.ZenvitecButton(context, attrs, defStyleAttr) {
    /**
     * Captured from the global theme at construction. A later change to the global theme reaches
     * this button only through setTheme.
     */
    private var theme = BuzzAdTheme.globalTheme
    /**
     * Values other than 0 and 1 match no branch in applyColorVariant, so no config is passed to
     * the base class and only invalidate runs.
     */
    private var colorVariant = 0
    private var cornerRadius = 0f

    // 0: colors from the current theme, 1: fixed overlay colors
    private fun applyColorVariant() {
        when (colorVariant) {
            // Default and pressed states share the same button and text colors, so the only touch
            // feedback comes from the ripple color.
            0 -> setZenvitecButtonConfig(
                ZenvitecButtonConfig.Builder(context)
                    .defaultButtonColor(
                        theme.colorPrimaryLight(context)
                    )
                    .pressedButtonColor(
                        theme.colorPrimaryLight(context)
                    )
                    .rippleButtonColor(
                        ContextCompat.getColor(
                            context,
                            color.zenvitec_phantombox_background_overlay_ripple
                        )
                    )
                    .defaultTextColor(
                        theme.colorPrimary(context)
                    )
                    .pressedTextColor(
                        theme.colorPrimary(
                            context
                        )
                    )
                    .cornerRadius(cornerRadius)
                    .build()
            )

            1 -> setZenvitecButtonConfig(
                ZenvitecButtonConfig.Builder(context)
                    .defaultButtonColor(
                        ContextCompat.getColor(
                            context,
                            color.zenvitec_phantombox_background_overlay_lightest
                        )
                    )
                    .pressedButtonColor(
                        ContextCompat.getColor(
                            context,
                            color.zenvitec_phantombox_background_overlay_pressed
                        )
                    )
                    .rippleButtonColor(
                        ContextCompat.getColor(
                            context,
                            color.zenvitec_phantombox_background_overlay_ripple
                        )
                    )
                    .defaultTextColor(
                        ContextCompat.getColor(
                            context,
                            color.zenvitec_phantombox_text_base
                        )
                    )
                    .pressedTextColor(
                        ContextCompat.getColor(
                            context,
                            color.zenvitec_phantombox_text_base
                        )
                    )
                    .cornerRadius(cornerRadius)
                    .build()
            )
        }
        // Runs after every branch, so the view redraws with the config it was just given.
        invalidate()
    }

    fun setTheme(buzzAdTheme: BuzzAdTheme) {
        theme = buzzAdTheme
        applyColorVariant()
    }

    /**
     * Declared after the fields, so theme, colorVariant and cornerRadius are already set when
     * applyColorVariant runs here.
     */
    init {
        // Passes 0 for both defStyleAttr and defStyleRes, so only the XML attributes and the
        // context theme are read; the constructor's defStyleAttr is not used here.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.BuzzExtauthZenvitecButton,
            0,
            0
        )
        try {
            colorVariant = typedArray.getInteger(
                R.styleable.BuzzExtauthZenvitecButton_buzzExtauthZenvitecColorVariant,
                0
            )
            // When the attribute is absent, this falls back to the 8-sized corner radius dimension
            // from the resource module.
            cornerRadius = typedArray.getDimension(
                R.styleable.BuzzExtauthZenvitecButton_buzzExtauthZenvitecCornerRadius,
                typedArray.resources.getDimension(dimen.zenvitec_phantombox_corner_radius_8)
            )
        } finally {
            // In finally, so the TypedArray is recycled even if reading an attribute throws.
            typedArray.recycle()
        }
        applyColorVariant()
    }

    companion object
}
