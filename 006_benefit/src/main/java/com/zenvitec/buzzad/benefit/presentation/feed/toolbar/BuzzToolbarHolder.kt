package com.zenvitec.buzzad.benefit.presentation.feed.toolbar

import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.FeedToolbarMenuFactory
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.MenuType

/**
 * Feed toolbar holder that also takes a menu factory and click listener. Badges change only when
 * updateNotificationBadges is called.
 */
interface BuzzToolbarHolder : FeedToolbarHolder {
    /**
     * Set toolbar menu factory.
     */
    fun setToolbarMenuFactory(toolbarMenuFactory: FeedToolbarMenuFactory)

    /**
     * Set toolbar menu click event listener.
     */
    fun setToolbarMenuClickListener(toolbarMenuClickListener: MenuClickListener)

    /**
     * Update notification badges
     */
    fun updateNotificationBadges()

    interface MenuClickListener {
        /**
         * On toolbar menu clicked event listener.
         */
        fun onClick(type: MenuType)
    }
}
