/*
 * Starts and stops one PushService subclass and schedules the worker that repeats this decision.
 * The rule is that the push service runs only while neither the pop service nor the lock-screen
 * service is running. Scheduling stores the class name in the work input, so each worker run
 * rebuilds an equivalent use case.
 */
package com.zenvitec.buzzad.benefit.presentation.notification.service

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.zenvitec.buzzad.benefit.core.utils.PlatformUtils
import com.zenvitec.buzzad.benefit.presentation.notification.service.utils.ServiceUtils
import com.zenvitec.lib.BuzzLog
import java.util.concurrent.TimeUnit

class PushServiceUseCase(
    private val pushServiceClass: Class<out PushService>
) {
    private fun createIntent(context: Context) = Intent(context, pushServiceClass)

    /**
     * Work Data holds strings, not Class objects, so the worker resolves the name again with
     * Class.forName.
     */
    private fun createWorkRequest(): PeriodicWorkRequest {
        val data = Data.Builder()
            .putString(PushServiceUpdateWorker.KEY_PUSH_SERVICE_CLASS_NAME, pushServiceClass.name)
            .build()
        // Fifteen minutes is the shortest interval WorkManager allows for periodic work.
        return PeriodicWorkRequestBuilder<PushServiceUpdateWorker>(15, TimeUnit.MINUTES)
            .setInputData(data)
            .build()
    }

    fun isServiceRunning(context: Context): Boolean = PlatformUtils.isServiceRunning(context, pushServiceClass.name)

    /**
     * For example, if the pop service is running and this service is not, start is not needed.
     * Stop would be needed only if this service were also running.
     */
    fun isServiceStartNeeded(context: Context) : Boolean =
        !isServiceRunning(context) &&
                !ServiceUtils.isPopServiceRunning(context) &&
                !ServiceUtils.isLockScreenServiceRunning(context)

    fun isServiceStopNeeded(context: Context) : Boolean =
        isServiceRunning(context) &&
                (ServiceUtils.isPopServiceRunning(context) || ServiceUtils.isLockScreenServiceRunning(context))

    fun startService(context: Context) {
        // On API 26 and above this uses startForegroundService, which relies on
        // PushService.onStartCommand calling startForeground.
        ContextCompat.startForegroundService(context, createIntent(context))
    }

    fun stopService(context: Context) {
        context.stopService(createIntent(context))
    }

    fun enqueueServiceUpdateWork(context: Context) {
        BuzzLog.d(TAG, "Enqueueing Push service update work")
        // REPLACE drops any existing schedule under this name, so the pushServiceClass of the
        // latest call wins.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            workName,
            ExistingPeriodicWorkPolicy.REPLACE,
            createWorkRequest()
        )
    }

    fun cancelServiceUpdateWork(context: Context) {
        BuzzLog.d(TAG, "Cancelling Push service update work")
        WorkManager.getInstance(context).cancelUniqueWork(workName)
    }

    companion object {
        private val TAG = PushServiceUseCase::class.java.simpleName
        /**
         * The name does not depend on pushServiceClass, so every instance shares one schedule, and
         * cancelling removes whichever class was enqueued.
         */
        private val workName = PushServiceUseCase::class.java.name
    }
}
