package com.zenvitec.buzzad.benefit.pop.toolbar

import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.FeedToolbarHolder

/**
 * Extends FeedToolbarHolder with badge control keyed by PopMenuItemType, either plain or counted.
 */
interface PopToolbarHolder: FeedToolbarHolder {
    /**
     * Set the visibility of the notification icon.
     */
    fun setNotificationBadgeVisibility(popMenuItemType: PopMenuItemType, show: Boolean)

    /**
     * Set the number of the notification icon.
     */
    fun setCountNotificationBadgeVisibility(popMenuItemType: PopMenuItemType, count: Int)
}
