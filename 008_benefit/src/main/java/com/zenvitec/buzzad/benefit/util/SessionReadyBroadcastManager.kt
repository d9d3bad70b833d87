/*
 * Keeps an instance API that forwards both calls to SessionEventBroadcastManager's static
 * functions; it holds no state of its own.
 */
package com.zenvitec.buzzad.benefit.util

import android.content.BroadcastReceiver
import android.content.Context
import com.zenvitec.buzzad.benefit.core.models.UserProfile

/** The older, instance form of [SessionEventBroadcastManager]'s session-ready registration. */
class SessionReadyBroadcastManager {
    fun registerSessionReadyBroadcastReceiver(context: Context, broadcastReceiver: BroadcastReceiver, userProfile: UserProfile?) =
        SessionEventBroadcastManager.registerSessionReadyBroadcastReceiver(context, broadcastReceiver, userProfile)

    /**
     * The context is accepted but not passed on; only the receiver goes to the unregistration.
     */
    fun unregisterSessionReadyBroadcastReceiver(context: Context, broadcastReceiver: BroadcastReceiver) =
        SessionEventBroadcastManager.unregisterSessionReadyBroadcastReceiver(broadcastReceiver)
}
