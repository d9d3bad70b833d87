/*
 * Menu item with a numeric badge: a positive count shows countNotificationBadgeLayout, and zero or
 * a negative count hides it. Inside the layout, only one child is visible at a time: the nine-plus
 * image or the count text.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.layout

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

internal class NumberNotificationMenuLayout(
    context: Context,
    @DrawableRes val iconResId: Int,
    @ColorInt val tintResId: Int?
) : MenuLayout(context, iconResId, tintResId) {

    override fun updateNotificationBadge(count: Int) {
        with(countNotificationBadgeLayout) {
            if (count > 0) {
                visibility = VISIBLE
                // For example, 12 shows the nine-plus image and hides the text, while 9 shows the
                // text "9".
                if (count > 9) {
                    countNotificationBadgeNinePlus.visibility = VISIBLE
                    countNotificationBadge.visibility = GONE
                } else {
                    countNotificationBadgeNinePlus.visibility = GONE
                    countNotificationBadge.visibility = VISIBLE
                    countNotificationBadge.text = count.toString()
                }
            } else {
                visibility = GONE
            }
        }
    }
}
