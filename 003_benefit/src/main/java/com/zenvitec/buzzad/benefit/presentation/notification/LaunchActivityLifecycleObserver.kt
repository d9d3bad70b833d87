/*
 * Keeps track of whether the app's launcher activity is resumed, and emits that activity each time
 * it resumes. An activity is recognised by comparing its class name with the component of the
 * package's launch intent. Only pause and resume change any state; the other callbacks do nothing.
 * Events arrive only after the object is registered as activity lifecycle callbacks.
 */
package com.zenvitec.buzzad.benefit.presentation.notification

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.zenvitec.lib.BuzzLog
import io.reactivex.subjects.PublishSubject

object LaunchActivityLifecycleObserver : Application.ActivityLifecycleCallbacks {
    const val TAG = "LaunchActivityLifecycleObserver"

    /**
     * A PublishSubject gives each subscriber only the activities resumed after it subscribed. A
     * late subscriber can read isResumed to learn the current state.
     */
    private val activitySubject: PublishSubject<Activity> = PublishSubject.create()
    var isResumed: Boolean = false
    val publishSubject get(): PublishSubject<Activity> = activitySubject

    private fun Activity.isLaunchActivity(): Boolean {
        // If the package has no launch intent, the right side is null and the result is false, so
        // no activity counts as the launcher.
        return componentName.className == this.getLaunchActivityClassName()
    }

    private fun Context.getLaunchActivityClassName(): String? {
        return packageManager.getLaunchIntentForPackage(this.packageName)?.component?.className
    }

    override fun onActivityPaused(activity: Activity) {
        BuzzLog.d(TAG, "BuzzAdPush onActivityPaused. ${activity.componentName} ${this.hashCode()}")
        if (activity.isLaunchActivity()) {
            isResumed = false
        }
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityResumed(activity: Activity) {
        BuzzLog.d(TAG, "BuzzAdPush onActivityResumed. ${activity.componentName} ${this.hashCode()}")
        if (activity.isLaunchActivity()) {
            isResumed = true
            // Emits on every resume of the launcher activity, including a return to it from
            // another activity.
            activitySubject.onNext(activity)
        }
    }
}
