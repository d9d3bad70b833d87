/*
 * Waits for the session-ready broadcast and then starts the pop remote configuration with the
 * current auth token. register() hands the inner receiver and the user profile to
 * SessionReadyBroadcastManager, and when the broadcast arrives the receiver runs
 * initPopRemoteConfig and then unregisters itself.
 */
package com.zenvitec.buzzad.benefit.pop

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.annotation.VisibleForTesting

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.util.SessionReadyBroadcastManager
import com.zenvitec.lib.BuzzLog

class BuzzAdPopSessionReadyReceiver(
    val context: Context,
    val unitId: String,
    val userProfile: UserProfile
) {
    val TAG = "PopSessionReadyReceiver"

    private val sessionReadyReceiver = object :BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            BuzzLog.d(TAG, "Session is Ready. initPopRemoteConfig.")
            initPopRemoteConfig()
            SessionReadyBroadcastManager().unregisterSessionReadyBroadcastReceiver(context, this)
        }
    }

    @VisibleForTesting
    private fun initPopRemoteConfig() {
        val authManager = BuzzAdBenefitBase.getInstance().core.authManager
        val authToken = authManager.authToken
        // Even after the broadcast the token can be null; in that case config init is skipped and
        // only an error is logged.
        if (authToken != null) {
            BuzzLog.d(TAG, "initPopRemoteConfig: session is ready. Updating popRemoteConfig requested.")
            PopRemoteConfig.getInstance().init(
                context,
                BuzzAdBenefitBase.getInstance().core.appId,
                unitId,
                authToken
            )
        } else {
            BuzzLog.e(TAG, "Session is not ready.")
        }
    }

    fun register() {
        SessionReadyBroadcastManager().registerSessionReadyBroadcastReceiver(context, sessionReadyReceiver, userProfile)
    }
}
