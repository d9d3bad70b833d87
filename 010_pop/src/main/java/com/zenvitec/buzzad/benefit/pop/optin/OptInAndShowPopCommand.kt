/*
 * Adapts the pop opt-in flow to the OptInAndShowCommand interface: isEnabled reports whether pop
 * is both enabled and permitted, and execute opens the opt-in screen for one feed unit.
 */
package com.zenvitec.buzzad.benefit.pop.optin

import android.content.Context
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowCommand

class OptInAndShowPopCommand(
        private val dataStore: DataStore,
        private val context: Context
) : OptInAndShowCommand {
    override fun isEnabled(): Boolean {
        val popOptInManager = BuzzAdPopOptInManager(dataStore)
        return popOptInManager.isPopEnabledAndHasPermission(context)
    }

    /**
     * Builds and starts the intent with the context passed in here, not the one given to the
     * constructor.
     */
    override fun execute(context: Context, feedUnitId: String) {
        val intent = OptInAndShowPopActivity.getIntent(context, feedUnitId)
        context.startActivity(intent)
    }
}
