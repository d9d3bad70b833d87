/*
 * Command behind the opt-in button, made of an enabled check and an action run with a context and
 * feed unit id.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.fab

import android.content.Context

interface OptInAndShowCommand {

    fun isEnabled(): Boolean

    fun execute(context: Context, feedUnitId: String)
}
