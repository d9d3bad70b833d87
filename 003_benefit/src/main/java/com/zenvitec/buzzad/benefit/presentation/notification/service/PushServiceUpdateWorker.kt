/*
 * Periodic job that reconciles the push service with the pop and lock-screen services. It reads
 * the service class name from its input data and builds a PushServiceUseCase. It starts the
 * service when none of the three is running, and stops it when it runs alongside either of the
 * others.
 */
package com.zenvitec.buzzad.benefit.presentation.notification.service

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenvitec.lib.BuzzLog

class PushServiceUpdateWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {
    private fun createUseCase() = PushServiceUseCase(getPushServiceClass())

    private fun getPushServiceClass(): Class<out PushService> =
        try {
            // A missing key or an unknown class name lands in the catch block, which falls back to
            // DefaultPushService.
            val className = inputData.getString(KEY_PUSH_SERVICE_CLASS_NAME) ?: throw NullPointerException()
            Class.forName(className) as Class<out PushService>
        } catch (e: Throwable) {
            BuzzLog.d(TAG, e)
            DefaultPushService::class.java
        }

    override fun doWork(): Result {
        val pushServiceUseCase = createUseCase()
        // Starting requires the service to be stopped and stopping requires it to be running, so
        // at most one branch acts per run.
        if (pushServiceUseCase.isServiceStartNeeded(applicationContext)) {
            pushServiceUseCase.startService(applicationContext)
        } else if (pushServiceUseCase.isServiceStopNeeded(applicationContext)) {
            pushServiceUseCase.stopService(applicationContext)
        }
        // The job reports success even when nothing changed, which keeps the periodic schedule
        // going.
        return Result.success()
    }

    companion object {
        private const val TAG = "PushServiceUpdateWorker"
        const val KEY_PUSH_SERVICE_CLASS_NAME = "com.zenvitec.buzzad.benefit.presentation.notification.service.PushServiceUpdateWorker.KEY_PUSH_SERVICE_CLASS_NAME"
    }
}
