/*
 * Navigation command that takes an EntryPoint and runs with a Context.
 */
package com.zenvitec.buzzad.benefit.presentation.navigation

import android.content.Context

interface NavigateCommand {
    /**
     * set entry point
     */
    fun setEntryPoint(entryPoint: EntryPoint)

    fun execute(context: Context)
}
