/*
 * Re-registers the push worker when the device finishes booting or when this app's package is
 * replaced. It does this only when a PushConfig is registered and a context was delivered, and it
 * ignores every other action.
 */
package com.zenvitec.buzzad.benefit.presentation.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.lib.BuzzLog

class PushRestartReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (Intent.ACTION_BOOT_COMPLETED != intent?.action &&
            Intent.ACTION_MY_PACKAGE_REPLACED != intent?.action
        ) {
            return
        }
        try {
            BuzzLog.d(TAG, "restart event received: " + intent?.action)
            if (BuzzAdBenefitBase.getInstance().config.getUnitConfig(PushConfig::class.java) != null && context != null) {
                BuzzAdPush.getInstance().registerWorkerIfNeeded(context)
            }
        } catch (e: IllegalStateException) {
            BuzzLog.e(TAG, e)
        }
    }

    companion object {
        private const val TAG = "PushRestartReceiver"
    }
}
