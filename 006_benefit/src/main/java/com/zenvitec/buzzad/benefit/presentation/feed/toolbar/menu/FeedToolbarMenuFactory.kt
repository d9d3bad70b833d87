/*
 * Turns a menu type into a toolbar menu, or into null when that type's availability use case says
 * it should not appear. Each available menu pairs an icon layout with the use case for its badge
 * count. Availability is checked on every create call, not once. The theme must be set before
 * create for the settings icon to take its colour.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu

import android.content.Context

import androidx.core.content.ContextCompat

import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeedTheme
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.inquiry.InquiryCheckAvailabilityUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.inquiry.InquiryGetNotificationCountUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.inquiry.SettingsCheckAvailabilityUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.inquiry.SettingsGetNotificationCountUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.DefaultToolbarMenu
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.ToolbarMenu
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.layout.DefaultMenuLayout
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.layout.NumberNotificationMenuLayout
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.roulette.RouletteCheckAvailabilityUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.roulette.RouletteGetNotificationCountUseCase

import javax.inject.Inject

/**
 * Six use cases are injected in three pairs, one availability check and one badge counter for each
 * menu type.
 */
class FeedToolbarMenuFactory @Inject constructor(
    private val rouletteCheckAvailabilityUseCase: RouletteCheckAvailabilityUseCase,
    private val rouletteGetNotificationBadgeCountUseCase: RouletteGetNotificationCountUseCase,
    private val settingsCheckAvailabilityUseCase: SettingsCheckAvailabilityUseCase,
    private val settingsGetNotificationBadgeCountUseCase: SettingsGetNotificationCountUseCase,
    private val inquiryCheckAvailabilityUseCase: InquiryCheckAvailabilityUseCase,
    private val inquiryGetNotificationBadgeCountUseCase: InquiryGetNotificationCountUseCase,
) : ToolbarMenuFactory {
    /**
     * The colour is resolved when a menu is created, so setting the theme afterwards does not
     * recolour an existing settings menu.
     */
    private var buzzAdFeedTheme: BuzzAdFeedTheme? = null

    /** The unit's feed theme: the settings icon takes its primary colour. */
    fun setBuzzAdFeedTheme(buzzAdFeedTheme: BuzzAdFeedTheme) {
        this.buzzAdFeedTheme = buzzAdFeedTheme
    }

    override fun create(context: Context, type: MenuType): ToolbarMenu? {
        // The when is an expression over MenuType, so adding a value to that enum needs a new
        // branch here before this compiles.
        return when (type) {
            MenuType.ROULETTE -> {
                // Returning null here makes DefaultFeedToolbarHolder leave the button out
                // entirely.
                if (rouletteCheckAvailabilityUseCase.execute()) {
                    DefaultToolbarMenu(
                        NumberNotificationMenuLayout(
                            context,
                            R.drawable.bz_feed_toolbar_roulette,
                            null
                        ),
                        rouletteGetNotificationBadgeCountUseCase
                    )
                } else null
            }

            MenuType.SETTINGS -> {
                if (settingsCheckAvailabilityUseCase.execute()) {
                    // The hamburger icon takes the theme's primary colour, or the emphasis text
                    // colour when no theme was set.
                    DefaultToolbarMenu(
                        DefaultMenuLayout(
                            context,
                            R.drawable.bzv_ic_menu_hamburger,
                            buzzAdFeedTheme?.colorPrimary(context) ?: ContextCompat.getColor(context, R.color.bz_text_emphasis)
                        ),
                        settingsGetNotificationBadgeCountUseCase
                    )
                } else null
            }

            MenuType.INQUIRY -> {
                if (inquiryCheckAvailabilityUseCase.execute()) {
                    // The inquiry icon is always light gray; the theme does not affect it.
                    DefaultToolbarMenu(
                        DefaultMenuLayout(
                            context,
                            R.drawable.bzv_ic_circle_question,
                            ContextCompat.getColor(context, R.color.bzv_gray_light)
                        ),
                        inquiryGetNotificationBadgeCountUseCase
                    )
                } else null
            }
        }

    }
}
