package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.layout

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.widget.ImageViewCompat
import com.zenvitec.buzzad.benefit.presentation.feed.R

/**
 * Builds a toolbar menu item: init inflates one item layout, sets the icon, applies the tint only
 * when one is given, and adds the layout as this view's child. Subclasses decide how a count
 * drives the badge views exposed here. Later, setTint always applies a color, while changeTint
 * replaces a tint only when one is already set.
 */
abstract class MenuLayout(
    context: Context,
    @DrawableRes iconResId: Int,
    @ColorInt tintResId: Int? = null
) : RelativeLayout(context) {
    companion object {
        const val SHOW_BADGE_COUNT = 1
        const val HIDE_BADGE_COUNT = 0
    }

    private val itemView =
        View.inflate(context, R.layout.zenvitec_feed_view_feed_toolbar_menu_item, null)
    val notificationBadge: ImageView = itemView.findViewById(R.id.notificationBadge)

    // For number type notification badge
    val countNotificationBadgeLayout: LinearLayout =
        itemView.findViewById(R.id.countNotificationBadgeLayout)

    val countNotificationBadgeNinePlus: ImageView =
        itemView.findViewById(R.id.countNotificationBadgeNinePlus)

    val countNotificationBadge: TextView = itemView.findViewById(R.id.countNotificationBadge)
    /**
     * The getter runs findViewById again on every access instead of keeping the view.
     */
    private val icon: ImageView
        get() = itemView.findViewById(R.id.menuIcon)

    init {
        icon.setImageResource(iconResId)
        // A null tintResId leaves the icon without a tint list, which is the state isIconTinted
        // later checks.
        if (tintResId != null) {
            ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(tintResId))
        }
        addView(itemView)
    }

    abstract fun updateNotificationBadge(count: Int)

    fun setTint(@ColorInt tintResId: Int) {
        ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(tintResId))
    }

    /**
     * An icon created without a tint keeps its original colors, so a theme change cannot tint it.
     */
    internal fun changeTint(@ColorInt tintResId: Int) {
        if (isIconTinted()) {
            setTint(tintResId)
        }
    }

    private fun isIconTinted(): Boolean {
        return ImageViewCompat.getImageTintList(icon) != null
    }
}
