/*
 * Uses elapsedRealtime, so changes to the wall clock don't matter. With the default 1000 ms,
 * clicks at 5000, 5600 and 6000 ms run the first and third only.
 */
package com.zenvitec.buzzad.benefit.presentation

import android.os.SystemClock

/** Lets one click through and drops those that follow it within [intervalMs]. */
class MultipleClickGuard(private val intervalMs: Long = 1_000L) {
    private var lastClickTime = 0L

    fun tryClick(action: () -> Unit) {
        val now = SystemClock.elapsedRealtime()
        // Zero means no click has been let through yet; dropped clicks leave the stored time
        // unchanged.
        if (lastClickTime != 0L && now - lastClickTime < intervalMs) return
        lastClickTime = now
        action()
    }
}
