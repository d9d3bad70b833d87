/*
 * Hands out a fixed menu layout and sets its notification badge from the count use case,
 * subscribing directly to execute() without choosing schedulers.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter

import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.layout.MenuLayout
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.usecase.GetNotificationCountUseCase

class DefaultToolbarMenu(
    private val menuLayout: MenuLayout,
    private val getNotificationCountUseCase: GetNotificationCountUseCase
) : ToolbarMenu {

    override fun getLayout() = menuLayout

    override fun updateNotificationBadge() {
        getNotificationCountUseCase.execute()
            .subscribe({
                // Counts of zero or less, and any error from the use case, all set the badge to 0.
                if (it > 0) {
                    menuLayout.updateNotificationBadge(it)
                } else {
                    menuLayout.updateNotificationBadge(0)
                }
            }, {
                menuLayout.updateNotificationBadge(0)
            })
    }
}
