/*
 * Holds a navigation target's deeplink and entry point, which callers set before calling open with
 * a Context.
 */
package com.zenvitec.buzzad.benefit.presentation.navigation

import android.content.Context
import android.net.Uri

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
abstract class BuzzAdNavigator {

    abstract val unitId: String

    var deeplink: Uri? = null
    /**
     * Defaults to an UNKNOWN entry point when the caller sets none.
     */
    var entryPoint: EntryPoint = EntryPoint(EntryPoint.Type.UNKNOWN)

    abstract fun open(context: Context)
}
