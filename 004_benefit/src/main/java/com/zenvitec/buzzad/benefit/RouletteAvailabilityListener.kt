/*
 * Two callbacks with no payload, one for each outcome of a check.
 */
package com.zenvitec.buzzad.benefit

/** Hears whether the roulette game can be started for the user (BuzzAdBenefit.checkRouletteAvailability). */
interface RouletteAvailabilityListener {
    fun onAvailable()
    fun onNotAvailable()
}
