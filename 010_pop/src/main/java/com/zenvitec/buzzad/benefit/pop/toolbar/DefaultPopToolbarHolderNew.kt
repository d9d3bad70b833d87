/*
 * A toolbar holder that makes its inherited toolbar reachable within this module. It builds title
 * text from string resources, with or without the reward amount and point unit, and subclasses may
 * override either builder.
 */
package com.zenvitec.buzzad.benefit.pop.toolbar

import android.content.Context

import com.zenvitec.buzzad.benefit.presentation.feed.R

internal open class DefaultPopToolbarHolderNew : DefaultPopToolbarHolder() {
    internal fun getToolbar(): PopToolbar {
        return toolbar
    }

    /**
     * totalReward and pointUnit are passed to bz_feed_toolbar_title_with_point in that order as
     * its format arguments.
     */
    open fun buildTitleTextWithPointInfo(context: Context, totalReward: Int, pointUnit: String): String {
        return context.getString(
            R.string.bz_feed_toolbar_title_with_point,
            totalReward,
            pointUnit,
        )
    }

    open fun buildTitleTextWithoutPointInfo(context: Context): String {
        return context.getString(
            R.string.bz_feed_toolbar_title,
        )
    }
}
