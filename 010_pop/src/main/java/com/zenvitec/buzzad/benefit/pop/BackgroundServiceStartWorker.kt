/*
 * A WorkManager worker that starts a foreground service. It takes the service class from its input
 * data, or PopConfig's default pop control service class when none is given, builds an Intent for
 * it and passes that to ContextCompat.startForegroundService.
 */
package com.zenvitec.buzzad.benefit.pop

import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters

internal class BackgroundServiceStartWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    companion object {
        const val TAG = "BackgroundServiceStartWorker"
        /**
         * Key under which callers put the fully qualified service class name into the work's input
         * data.
         */
        const val KEY_SERVICE_CLASS_NAME = "com.zenvitec.buzzad.benefit.pop.BackgroundServiceStartWorker.KEY_SERVICE_CLASS_NAME"
    }

    private fun <T> loadServiceClass(className: String?, defaultClass: Class<T>): Class<T> {
        if (className == null) return defaultClass
        return try {
            // Only a class name that is missing or cannot be found falls back to defaultClass.
            Class.forName(className) as Class<T>
        } catch (e: ClassNotFoundException) {
            defaultClass
        }
    }

    override fun doWork(): Result {
        val serviceClassName = inputData.getString(KEY_SERVICE_CLASS_NAME)
        val service = Intent(applicationContext, loadServiceClass(serviceClassName, PopConfig.DEFAULT_POP_CONTROL_SERVICE_CLASS))
        ContextCompat.startForegroundService(applicationContext, service)
        // Success is reported once the start request has been sent, without waiting for the
        // service itself to run.
        return Result.success()
    }
}
