package com.zenvitec.buzzresource

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.StateSet
import androidx.appcompat.widget.AppCompatButton
import androidx.core.graphics.ColorUtils

/**
 * A stand-in for the maker's UI resource library (com.zenvitec.buzzresource): a button drawn from a
 * [ZenvitecButtonConfig] (rounded fill, pressed fill, ripple, text colours); disabled it shows faded.
 */
open class ZenvitecButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatButton(context, attrs, defStyleAttr) {

    init {
        setZenvitecButtonConfig(ZenvitecButtonConfig.Builder(context).build())
    }

    fun setZenvitecButtonConfig(config: ZenvitecButtonConfig) {
        fun fill(color: Int) = GradientDrawable().apply {
            setColor(color)
            cornerRadius = config.cornerRadius
        }
        val disabled = intArrayOf(-android.R.attr.state_enabled)
        val pressed = intArrayOf(android.R.attr.state_pressed)
        val fills = StateListDrawable().apply {
            addState(disabled, fill(ColorUtils.setAlphaComponent(config.defaultButtonColor, DISABLED_ALPHA)))
            addState(pressed, fill(config.pressedButtonColor))
            addState(StateSet.WILD_CARD, fill(config.defaultButtonColor))
        }
        background = RippleDrawable(ColorStateList.valueOf(config.rippleButtonColor), fills, fill(Color.BLACK))
        setTextColor(
            ColorStateList(
                arrayOf(disabled, pressed, StateSet.WILD_CARD),
                intArrayOf(
                    ColorUtils.setAlphaComponent(config.defaultTextColor, DISABLED_ALPHA),
                    config.pressedTextColor,
                    config.defaultTextColor,
                ),
            ),
        )
    }

    private companion object {
        const val DISABLED_ALPHA = 0x66
    }
}
