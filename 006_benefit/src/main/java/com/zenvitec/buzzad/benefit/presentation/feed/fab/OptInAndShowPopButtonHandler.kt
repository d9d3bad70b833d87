/*
 * Base class for the opt-in button's behaviour: subclasses supply the label and the click action,
 * and may override init to receive the feed unit id and command. Here init does nothing and is
 * restricted to the library group.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.fab

import android.content.Context
import android.view.View
import androidx.annotation.RestrictTo

abstract class OptInAndShowPopButtonHandler {
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    open fun init(feedUnitId: String, optInAndShowPopCommand: OptInAndShowCommand) {
    }

    abstract fun getOptInAndShowPopButtonText(context: Context): String

    abstract fun onOptInAndShowPopButtonClick(view: View)
}
