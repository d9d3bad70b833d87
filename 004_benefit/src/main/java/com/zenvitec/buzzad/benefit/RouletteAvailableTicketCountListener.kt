/*
 * A count of zero cannot tell an empty balance from a failed read.
 */
package com.zenvitec.buzzad.benefit

/** Hears the user's roulette tickets (BuzzAdBenefit.getAvailableRouletteTicketCount); 0 when they can't be read. */
interface RouletteAvailableTicketCountListener {
    fun onCountFetched(count: Int)
}
