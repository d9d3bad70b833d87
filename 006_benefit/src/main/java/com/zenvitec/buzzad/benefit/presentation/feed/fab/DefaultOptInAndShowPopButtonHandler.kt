/*
 * Default button handler that keeps the feed unit id and command given to init, labels the button
 * from a fixed string resource, and on click runs the command with the clicked view's context and
 * that id.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.fab

import android.content.Context
import android.view.View
import com.zenvitec.buzzad.benefit.presentation.feed.R

internal open class DefaultOptInAndShowPopButtonHandler : OptInAndShowPopButtonHandler() {
    /**
     * Both lateinit fields are set only in init, so init must run before any click or reading them
     * throws.
     */
    private lateinit var feedUnitId: String
    private lateinit var optInAndShowPopCommand: OptInAndShowCommand

    override fun init(feedUnitId: String, optInAndShowPopCommand: OptInAndShowCommand) {
        this.feedUnitId = feedUnitId
        this.optInAndShowPopCommand = optInAndShowPopCommand
    }

    override fun getOptInAndShowPopButtonText(context: Context): String {
        return context.resources.getString(R.string.zenvitec_feed_pop_opt_in_pop_button_text)
    }

    override fun onOptInAndShowPopButtonClick(view: View) {
        optInAndShowPopCommand.execute(view.context, feedUnitId)
    }
}
