/*
 * Schedules a repeating WorkManager job that makes sure the pop control service is running. start
 * enqueues a periodic worker under a unique name taken from the worker class, and stop cancels
 * work under that same name, so both must keep using the same key. Each run of the worker calls
 * BuzzAdPop.startPopControlServiceIfNeeded and reports success.
 */
package com.zenvitec.buzzad.benefit.pop.scheduler;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.zenvitec.buzzad.benefit.pop.BuzzAdPop;
import com.zenvitec.lib.BuzzLog;

import java.util.concurrent.TimeUnit;

public class RestartPeriodicScheduler implements Scheduler {
    private static final String TAG = "RestartScheduler";

    @Override
    public void start(Context context) {
        BuzzLog.d(TAG, "start() called");

        // Fifteen minutes is the shortest repeat interval WorkManager accepts for periodic work.
        PeriodicWorkRequest periodicWorkRequest =
                new PeriodicWorkRequest.Builder(RestartPeriodicSchedulerWorker.class, 15, TimeUnit.MINUTES)
                        .build();
        // KEEP leaves an already scheduled job with this name untouched, so calling start again
        // does not restart its timer.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                RestartPeriodicSchedulerWorker.class.getCanonicalName(),
                ExistingPeriodicWorkPolicy.KEEP,
                periodicWorkRequest);
    }

    @Override
    public void stop(Context context) {
        BuzzLog.d(TAG, "stop() called");

        WorkManager.getInstance(context).cancelUniqueWork(RestartPeriodicSchedulerWorker.class.getCanonicalName());
    }

    public static class RestartPeriodicSchedulerWorker extends Worker {
        public static final String TAG = "RestartPeriodicWorkerPop";

        public RestartPeriodicSchedulerWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
            super(context, workerParams);
        }

        @NonNull
        @Override
        public Result doWork() {
            BuzzLog.d(TAG, "doWork() called");

            BuzzAdPop.startPopControlServiceIfNeeded(getApplicationContext());
            // The run always reports success, so WorkManager never schedules a retry for it.
            return Result.success();
        }
    }
}
