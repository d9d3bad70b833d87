/*
 * Starts a push service as a foreground service from a WorkManager job. The service class name
 * arrives in the input data under KEY_SERVICE_CLASS_NAME. If no class by that name can be found,
 * the default push service from PushConfig is started instead. The work reports success once the
 * start call returns without throwing.
 */
package com.zenvitec.buzzad.benefit.presentation.notification.service

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenvitec.buzzad.benefit.presentation.notification.PushConfig

class BackgroundServiceStartWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    /**
     * Class.forName resolves the fully qualified name, and defaultClass is returned only when it
     * throws ClassNotFoundException. Any other exception propagates to doWork.
     */
    private fun <T> loadServiceClass(className: String, defaultClass: Class<T>): Class<T> {
        var serviceClass = defaultClass
        try {
            serviceClass = Class.forName(className) as Class<T>
        } catch (e: ClassNotFoundException) {
            // Nothing to do. Use default class
        }
        return serviceClass
    }

    override fun doWork(): Result {
        val className = inputData.getString(KEY_SERVICE_CLASS_NAME)
        val intent = Intent(applicationContext, loadServiceClass(className!!, PushConfig.DEFAULT_PUSH_SERVICE_CLASS))
        ContextCompat.startForegroundService(applicationContext, intent)
        return Result.success()
    }

    companion object {
        const val TAG = "BackgroundServiceStartWorker"
        const val KEY_SERVICE_CLASS_NAME = "com.zenvitec.buzzad.benefit.presentation.notification.service.BackgroundServiceStartWorker.KEY_SERVICE_CLASS_NAME"
    }
}
