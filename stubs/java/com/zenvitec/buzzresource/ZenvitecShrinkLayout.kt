package com.zenvitec.buzzresource

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A stand-in for the maker's UI resource library (com.zenvitec.buzzresource): a layout used as a
 * button that shrinks a little while pressed and fades while disabled.
 */
open class ZenvitecShrinkLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        val scale = if (pressed) PRESSED_SCALE else 1f
        animate().scaleX(scale).scaleY(scale).setDuration(SHRINK_MILLIS).start()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = if (enabled) 1f else DISABLED_ALPHA
    }

    private companion object {
        const val PRESSED_SCALE = 0.95f
        const val SHRINK_MILLIS = 100L
        const val DISABLED_ALPHA = 0.4f
    }
}
