/*
 * Turns the pop on if needed, then shows it once a feed preload ends. The pop is enabled, and an
 * ENABLE event tracked, only when the opt-in manager reports it off. The pop is shown from the
 * preload listener, not right away.
 */
package com.zenvitec.buzzad.benefit.pop.application

import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker
import com.zenvitec.buzzad.benefit.pop.optin.BuzzAdPopOptInManager
import com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler
import javax.inject.Inject

class PreloadAndShowPopUseCase @Inject constructor(
    private val feedHandler: FeedHandler,
    private val showPopUseCase: ShowPopUseCase,
    private val popEventTracker: PopEventTracker,
    private val popOptInManager: BuzzAdPopOptInManager,
) {

    fun execute() {
        if (!popOptInManager.isPopEnabled()) {
            popOptInManager.enablePop()
            popEventTracker.trackEvent(PopEventTracker.EventType.ENABLE, PopEventTracker.EventName.POP)
        }

        // Both callbacks show the pop, so a failed preload still shows it, just without preloaded
        // feed data.
        feedHandler.preload(object : FeedHandler.FeedPreloadListener {
            override fun onPreloaded() {
                showPopUseCase.showPop()
            }

            override fun onError(error: AdError?) {
                showPopUseCase.showPop()
            }
        })
    }
}
