/*
 * Floating action button that colours itself from a theme object and collapses as the feed
 * scrolls. The global theme is read when the button is built and applied in init. setBuzzAdTheme
 * swaps the theme and applies it again. onScroll takes a vertical offset computed by the caller.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.fab

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecTheme
import com.google.android.material.R
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

/**
 * Wrapping the context in Theme.MaterialComponents lets the Material button build even when the
 * host theme is not a Material Components theme.
 */
internal class OptInAndShowPopButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.extendedFloatingActionButtonStyle,
) : ExtendedFloatingActionButton(
    ContextThemeWrapper(
        context,
        R.style.Theme_MaterialComponents
    ), attrs, defStyleAttr
) {
    private var theme: ZenvitecTheme<*> = BuzzAdTheme.globalTheme

    init {
        updateAppearance()
    }

    private fun updateAppearance() {
        // Background tint and icon both come from the current theme, and invalidate redraws the
        // button after they change.
        backgroundTintList = ColorStateList.valueOf(theme.colorPrimary(context))
        icon = ContextCompat.getDrawable(context, theme.rewardIcon)

        invalidate()
    }

    // Extended near the top of the scroll, shrunk once scrolled further.
    fun onScroll(calculatedVerticalScrollOffset: Int) {
        // The threshold is 10. Offset 4 extends a shrunk button and offset 25 shrinks an extended
        // one. The isExtended checks stop every scroll event from restarting the animation.
        if (calculatedVerticalScrollOffset < 10 && !isExtended) {
            extend()
        } else if (calculatedVerticalScrollOffset >= 10 && isExtended) {
            shrink()
        }
    }

    fun setBuzzAdTheme(zenvitecTheme: ZenvitecTheme<*>) {
        theme = zenvitecTheme
        updateAppearance()
    }

    companion object
}
