/*
 * Creates a toolbar menu for a MenuType and Context; callers must handle a null result.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu

import android.content.Context
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.ToolbarMenu

/** Builds a toolbar menu button of a type, or none when that menu is not available. */
interface ToolbarMenuFactory {
    fun create(context: Context, type: MenuType): ToolbarMenu?
}
