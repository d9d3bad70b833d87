/*
 * Function object that passes an event zone state's lucky box and roulette flags to the fragment's
 * event zone button visibility.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

internal class EventZoneStateObserver(
    private val fragment: BenefitHubFragment,
) : (BenefitHubFragmentViewModel.EventZoneState) -> Unit {
    override operator fun invoke(eventZoneState: BenefitHubFragmentViewModel.EventZoneState) {
        fragment.setEventZoneButtonVisibility(eventZoneState.isLuckyBoxEnabled, eventZoneState.isRouletteEnabled)
    }
}
