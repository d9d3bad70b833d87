/*
 * Builds the feed toolbar with its right-side menu buttons, passes button taps to a listener and
 * refreshes badges. The theme and menu factory must be set before getView, since buildView reads
 * both; the listener is read only at tap time. Each created menu is kept for
 * updateNotificationBadges. The protected add methods need toolbar, so they work only after
 * getView.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar

import android.app.Activity
import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat

import com.zenvitec.buzzad.benefit.presentation.ZenvitecTheme
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeedTheme
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.FeedToolbarMenuFactory
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.MenuType
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.ToolbarMenuFactory
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.ToolbarMenu

open class DefaultFeedToolbarHolder : BuzzToolbarHolder {
    /**
     * Set by buildView; reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var toolbar: FeedToolbar
    /**
     * When this is null, addMenu adds no buttons at all.
     */
    private var menuFactory: ToolbarMenuFactory? = null
    private var menuClickListener: BuzzToolbarHolder.MenuClickListener? = null
    private val menus = ArrayList<ToolbarMenu>()
    private var theme: BuzzAdFeedTheme? = null
    protected var roulette: SdkFeedGame? = null
        private set

    /** The unit's feed theme: the toolbar's icon takes its primary colour. */
    fun setTheme(theme: BuzzAdFeedTheme) {
        this.theme = theme
    }

    /** The roulette game of the screen, for holders that show more of it than the menu's badge. */
    fun setRoulette(roulette: SdkFeedGame) {
        this.roulette = roulette
    }

    private fun buildView(context: Context): View {
        toolbar = FeedToolbar(context).apply {
            setIconResource(R.drawable.bz_ic_newspaper)
            // Without a theme, the icon falls back to the Zenvitec default primary colour.
            setIconTint(theme?.colorPrimary(context) ?: ZenvitecTheme().getZenvitecColorPrimary(context))
            setBackgroundColor(ContextCompat.getColor(context, R.color.bz_background_base))
            setTitle(context.getString(R.string.bz_feed_toolbar_title))
        }
        // Roulette is added before settings, so its button comes first in the right menu row.
        addRouletteMenuItemView(context)
        addSettingsMenuItemView(context)

        return toolbar
    }

    /**
     * A null result from the factory, such as for an unavailable menu type, silently skips the
     * button.
     */
    private fun addMenu(context: Context, type: MenuType) {
        menuFactory?.create(context, type)?.let {
            menus.add(it)
            val layout = it.getLayout()
            // For example, MenuType.SETTINGS gives the content description "settings".
            layout.contentDescription = type.name.lowercase()
            toolbar.addRightMenuButton(layout)
            // The listener is looked up on each tap, so a later setToolbarMenuClickListener still
            // takes effect.
            layout.setOnClickListener {
                menuClickListener?.onClick(type)
            }
        }
    }

    protected fun addRouletteMenuItemView(context: Context) {
        addMenu(context, MenuType.ROULETTE)
    }

    protected fun addSettingsMenuItemView(context: Context) {
        addMenu(context, MenuType.SETTINGS)
    }

    protected fun addInquiryMenuItemView(context: Context) {
        addMenu(context, MenuType.INQUIRY)
    }

    /**
     * Each call builds a fresh toolbar and appends its menus to the same list.
     */
    override fun getView(activity: Activity, unitId: String): View = buildView(activity)

    override fun onTotalRewardUpdated(totalReward: Int) {}

    override fun setToolbarMenuFactory(toolbarMenuFactory: FeedToolbarMenuFactory) {
        menuFactory = toolbarMenuFactory
    }

    override fun setToolbarMenuClickListener(toolbarMenuClickListener: BuzzToolbarHolder.MenuClickListener) {
        menuClickListener = toolbarMenuClickListener
    }

    override fun updateNotificationBadges() {
        menus.forEach { it.updateNotificationBadge() }
    }

    /**
     * Fires the inquiry event even when no inquiry button was added.
     */
    protected fun showInquiry() {
        menuClickListener?.onClick(MenuType.INQUIRY)
    }
}
