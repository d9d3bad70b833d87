/*
 * Reports the result of a roulette notification toggle, together with a numeric code and a reason
 * text.
 */
package com.zenvitec.buzzad.benefit.roulette

/** Told whether turning the roulette's notification on or off went through. */
interface RouletteNotificationStatusListener {
    fun onStatus(isActive: Boolean, code: Int, reason: String)
}
