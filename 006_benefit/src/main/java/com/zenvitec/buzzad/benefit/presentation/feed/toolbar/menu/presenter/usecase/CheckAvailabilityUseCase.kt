/*
 * Returns synchronously whether a toolbar menu should be shown.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.usecase

/** Whether a menu button is shown. */
interface CheckAvailabilityUseCase {
    fun execute(): Boolean
}
