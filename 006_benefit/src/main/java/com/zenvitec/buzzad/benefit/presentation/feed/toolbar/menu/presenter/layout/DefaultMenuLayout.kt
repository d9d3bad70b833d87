/*
 * Menu item whose badge never reacts: updateNotificationBadge ignores every count, so it keeps
 * only the icon and optional tint from MenuLayout.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.layout

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

internal class DefaultMenuLayout @JvmOverloads constructor(
    context: Context,
    @DrawableRes iconResId: Int,
    @ColorInt tintResId: Int? = null
) : MenuLayout(context, iconResId, tintResId) {
    override fun updateNotificationBadge(count: Int) {
        // Do not anything
    }
}
