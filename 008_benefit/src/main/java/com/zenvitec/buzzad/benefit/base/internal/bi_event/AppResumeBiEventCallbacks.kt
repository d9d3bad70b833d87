/*
 * Counts started activities to tell when the whole app has gone to the background, and fires the
 * app-open tracker on the first resume after that. Because inBackground starts true, the very
 * first resume also fires it.
 */
package com.zenvitec.buzzad.benefit.base.internal.bi_event

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Sends the app_resume event when one of the host's activities resumes with the app coming to the foreground. */
class AppResumeBiEventCallbacks : Application.ActivityLifecycleCallbacks {
    /**
     * The number of activities started and not yet stopped.
     */
    private var started = 0
    private var inBackground = true

    override fun onActivityStarted(activity: Activity) {
        started++
    }

    /**
     * Only the first resume after the app went to the background sends the event; later resumes in
     * the foreground send nothing.
     */
    override fun onActivityResumed(activity: Activity) {
        if (inBackground) {
            inBackground = false
            GeneralEventTracker.trackEventTypeAppResumeNameAppOpen()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // Reaching zero marks the app as in the background, unless the stop comes from a
        // configuration change such as rotation, where the activity is recreated at once.
        if (--started == 0 && !activity.isChangingConfigurations) inBackground = true
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
