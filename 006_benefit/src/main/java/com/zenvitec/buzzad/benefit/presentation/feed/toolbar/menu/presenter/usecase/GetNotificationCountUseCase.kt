/*
 * Returns a toolbar menu's badge count as a Single.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.usecase

import io.reactivex.Single

/** The count a menu button's badge shows. */
interface GetNotificationCountUseCase {
    fun execute(): Single<Int>
}
