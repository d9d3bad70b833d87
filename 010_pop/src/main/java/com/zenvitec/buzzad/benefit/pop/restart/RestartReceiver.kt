/*
 * Maps two system broadcasts to pop use cases, building a new use case for each broadcast.
 */
package com.zenvitec.buzzad.benefit.pop.restart

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zenvitec.lib.BuzzLog

/**
 * The pop after a restart: when the device has booted the pop shows again, and when the app has been updated its
 * service starts again, each only for a user who has the pop on and the overlay permission. The SDK's start enables
 * this manifest component when a pop is configured and disables it otherwise.
 */
class RestartReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        BuzzLog.d(TAG, "onReceive ${intent.action}")
        // Any other action, or a null one, matches no branch and is only logged.
        when (intent.action) {
            Intent.ACTION_BOOT_COMPLETED -> ReshowPopUseCase().execute(context)
            // Only this path passes restart = true; the boot path uses a different use case.
            Intent.ACTION_MY_PACKAGE_REPLACED -> StartServiceUseCase().execute(context, restart = true)
        }
    }

    companion object {
        private const val TAG = "RestartReceiver"
    }
}
