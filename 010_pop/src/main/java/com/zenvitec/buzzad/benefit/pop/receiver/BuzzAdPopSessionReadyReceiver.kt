/*
 * Waits for a session-ready broadcast and then initializes PopRemoteConfig for the given unit,
 * using the app id and the current auth token. Callers build it with a context, unit id and user
 * profile and call register(). The inner receiver runs the config init once and then unregisters
 * itself.
 */
package com.zenvitec.buzzad.benefit.pop.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.annotation.VisibleForTesting

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.pop.util.PopRemoteConfig
import com.zenvitec.buzzad.benefit.util.SessionReadyBroadcastManager
import com.zenvitec.lib.BuzzLog

internal class BuzzAdPopSessionReadyReceiver(val context: Context, val unitId: String, val userProfile: UserProfile) {
    val TAG = "PopSessionReadyReceiver"
    private val sessionReadyReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            BuzzLog.d(TAG, "Session is Ready. initPopRemoteConfig.")
            initPopRemoteConfig()
            SessionReadyBroadcastManager().unregisterSessionReadyBroadcastReceiver(context, this)
        }
    }

    @VisibleForTesting
    private fun initPopRemoteConfig() {
        // If the token is still null, only an error is logged, and the receiver unregisters
        // anyway, so nothing here retries.
        BuzzAdBenefitBase.getInstance().core.authManager.authToken?.let {
            BuzzLog.d(TAG, "initPopRemoteConfig: session is ready. Updating popRemoteConfig requested.")
            PopRemoteConfig.getInstance().init(
                    context,
                    BuzzAdBenefitBase.getInstance().core.appId,
                    unitId,
                    it)
        } ?: BuzzLog.e(TAG, "Session is not ready.")
    }

    fun register() {
        SessionReadyBroadcastManager().registerSessionReadyBroadcastReceiver(context, sessionReadyReceiver, userProfile)
    }
}
