/*
 * Menu item with a dot badge: any positive count shows notificationBadge, and zero or a negative
 * count hides it. The number itself is never displayed.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.layout

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

internal class NotificationMenuLayout(
    context: Context,
    @DrawableRes val iconResId: Int,
    @ColorInt val tintResId: Int?
) : MenuLayout(context, iconResId, tintResId) {

    override fun updateNotificationBadge(count: Int) {
        with(notificationBadge) {
            if (count > 0) {
                visibility = VISIBLE
            } else {
                visibility = GONE
            }
        }
    }
}
