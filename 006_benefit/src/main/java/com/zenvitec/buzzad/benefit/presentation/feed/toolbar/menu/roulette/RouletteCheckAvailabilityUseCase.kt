/*
 * Decides roulette menu availability from the injected SdkFeedGame; both checks must pass.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.roulette

import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.usecase.CheckAvailabilityUseCase
import javax.inject.Inject

/** The roulette menu shows while the roulette game is integrated and available to the user. */
class RouletteCheckAvailabilityUseCase @Inject constructor(
    private val buzzRoulette: SdkFeedGame
) : CheckAvailabilityUseCase {
    /**
     * && stops early, so isAvailable is never called when isIntegrated is false.
     */
    override fun execute() = buzzRoulette.isIntegrated() && buzzRoulette.isAvailable()
}
