/*
 * A link row with an icon and a title, both colored with a theme's primary color. It starts with
 * the global theme and colors itself again whenever setBuzzAdTheme supplies an interstitial theme.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecTheme

class InterstitialToFeedLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var theme: ZenvitecTheme<*> = BuzzAdTheme.getGlobalTheme()
    /**
     * With this layout as the root, inflate attaches the views and returns this layout, so the
     * lookups below search its children.
     */
    private val rootView: View = inflate(context, R.layout.buzz_interstitial_view_interstitial_ad_link, this)

    private val navigationIcon: ImageView = rootView.findViewById(R.id.navigationIcon)
    private val navigationTitleText: TextView = rootView.findViewById(R.id.navigationTitleText)

    init {
        applyTheme()
    }

    private fun applyTheme() {
        val color = theme.colorPrimary(context)
        // Mutating the wrapped drawable keeps the tint from spreading to other views that share
        // the same drawable state.
        val wrappedDrawable: Drawable = DrawableCompat.wrap(navigationIcon.drawable).mutate()
        DrawableCompat.setTintMode(wrappedDrawable, PorterDuff.Mode.SRC_ATOP)
        DrawableCompat.setTint(wrappedDrawable, color)

        navigationTitleText.setTextColor(color)
    }

    fun setBuzzAdTheme(buzzAdTheme: BuzzAdInterstitialTheme) {
        theme = buzzAdTheme
        applyTheme()
    }
}
