/*
 * Turns the result of a roulette availability check into a yes or no for the callback. It reports
 * true only when the check succeeded, the game says it is available and the view model can
 * allocate an ad; in every other case it reports false.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame
import com.zenvitec.lib.BuzzLog

internal class RouletteAvailabilityHandler(
    private val game: SdkFeedGame,
    private val viewModel: BenefitHubFragmentViewModel,
    private val callback: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override operator fun invoke(success: Boolean) {
        BuzzLog.d(
            "BenefitHubFragmentViewModel",
            "checkRouletteAvailability success: $success" +
                    " isAvailable: ${game.isAvailable()}" +
                    " isCanAllocateAd: ${viewModel.canAllocateAd()}"
        )
        // Both checks run again after the log line, so each may be called twice; a false success
        // skips them here.
        if (success && game.isAvailable() && viewModel.canAllocateAd()) {
            BuzzLog.d("BenefitHubFragmentViewModel", "checkRouletteAvailability success")
            callback.invoke(true)
        } else {
            BuzzLog.d("BenefitHubFragmentViewModel", "checkRouletteAvailability fail")
            callback.invoke(false)
        }
    }
}
