/*
 * A FrameLayout that inflates the default feed toolbar layout into itself and offers setters for
 * its title, icon, icon tint and right-side menu row. Each setter looks its child up by id on
 * every call, so the inflated layout must contain those ids.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.widget.ImageViewCompat

import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.layout.MenuLayout

class FeedToolbar @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {
    init {
        inflate(context, R.layout.bz_view_feed_toolbar_default, this)
    }

    fun setTitle(text: String) {
        findViewById<TextView>(R.id.textTitle).text = text
    }

    /**
     * The icon becomes visible as soon as a drawable is set.
     */
    fun setIconResource(@DrawableRes resourceId: Int) {
        findViewById<ImageView>(R.id.imageIcon).apply {
            setImageResource(resourceId)
            visibility = View.VISIBLE
        }
    }

    /**
     * One colour is used for all view states, applied through the compat helper.
     */
    fun setIconTint(@ColorInt color: Int) {
        ImageViewCompat.setImageTintList(
            findViewById<ImageView>(R.id.imageIcon),
            ColorStateList.valueOf(color)
        )
    }

    /**
     * Buttons stay in the order they are added.
     */
    fun addRightMenuButton(menuLayout: MenuLayout) {
        findViewById<LinearLayout>(R.id.toolbarRightMenuLayout).addView(menuLayout)
    }
}
