/*
 * Adapts the injected SdkFeedGame to the GetNotificationCountUseCase interface by forwarding its
 * notification count unchanged.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.roulette

import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.usecase.GetNotificationCountUseCase
import io.reactivex.Single
import javax.inject.Inject

class RouletteGetNotificationCountUseCase @Inject constructor(
    private val buzzRoulette: SdkFeedGame
) : GetNotificationCountUseCase {
    /**
     * Returns the game's Single as is, so its threading, subscription timing and errors all come
     * from SdkFeedGame.
     */
    override fun execute(): Single<Int> {
        return buzzRoulette.getNotificationCount()
    }
}
