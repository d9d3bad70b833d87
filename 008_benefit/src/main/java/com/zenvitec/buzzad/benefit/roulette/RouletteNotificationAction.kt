package com.zenvitec.buzzad.benefit.roulette

import android.app.Activity

/** What the roulette's notification does when tapped. */
interface RouletteNotificationAction {
    /** True when the host handled the tap itself. */
    fun onNotificationClick(activity: Activity): Boolean
}
