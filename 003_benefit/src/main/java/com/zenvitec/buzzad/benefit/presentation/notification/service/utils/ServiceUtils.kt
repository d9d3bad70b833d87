/*
 * Reports whether this app's pop control service or a lock-screen service is running, and answers
 * false instead of throwing when a class can't be loaded. isPopServiceRunning first confirms
 * through Class.forName that the pop classes load, then asks BuzzAdPop. isLockScreenServiceRunning
 * keeps only this package's running services and walks each one's superclass chain looking for the
 * locker service name. Caught errors are logged and become false.
 */
package com.zenvitec.buzzad.benefit.presentation.notification.service.utils

import android.app.ActivityManager
import android.content.Context
import com.zenvitec.buzzad.benefit.pop.BuildConfig
import com.zenvitec.buzzad.benefit.pop.BuzzAdPop
import com.zenvitec.lib.BuzzLog

object ServiceUtils {
    private const val LOG_TAG: String = "ServiceUtils"

    /**
     * True only when both classes load by name; any Throwable, such as ClassNotFoundException, is
     * logged and gives false.
     */
    private val isPopIntegrated: Boolean
        get() {
            try {
                val buildConfigClass = Class.forName(BuildConfig::class.java.name) ?: return false
                val buzzAdPopClass = Class.forName(BuzzAdPop::class.java.name)

                return buzzAdPopClass != null
            } catch (t: Throwable) {
                BuzzLog.d(LOG_TAG, "Pop is not integrated.")
            }
            return false
        }

    /**
     * Checks whether [className] or any of its superclasses is named "com.zenvitec.locker.BuzzLockerService"
     */
    private fun isLockerServiceClass(className: String): Boolean {
        try {
            var buzzLockerServiceClass = Class.forName(className) ?: return false

            while (true) {
                val buzzLockerServiceClassName = buzzLockerServiceClass.name
                if (buzzLockerServiceClassName == "com.zenvitec.locker.BuzzLockerService") {
                    return true
                }
                // The superclass is null once the walk passes java.lang.Object, which ends the
                // search with false.
                buzzLockerServiceClass = buzzLockerServiceClass.superclass ?: return false
            }
        } catch (t: Throwable) {
            BuzzLog.d(LOG_TAG, t)
        }
        return false
    }

    fun isPopServiceRunning(context: Context): Boolean {
        try {
            if (!isPopIntegrated) {
                return false
            }
            return BuzzAdPop.isPopControlServiceRunning(context)
        } catch (t: Throwable) {
            BuzzLog.w(LOG_TAG, t)
        }
        return false
    }

    fun isLockScreenServiceRunning(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Integer.MAX_VALUE asks for every running service the platform will report, rather than a
        // capped count.
        val runningServices: List<ActivityManager.RunningServiceInfo> = manager.getRunningServices(Integer.MAX_VALUE)
        val runningServiceInfos = mutableListOf<ActivityManager.RunningServiceInfo>()

        for (item in runningServices) {
            // Only this app's own services are kept, so a matching class in another package never
            // counts.
            if (item.service.packageName == context.packageName) {
                runningServiceInfos.add(item)
            }
        }

        for (serviceInfo in runningServiceInfos) {
            val className = serviceInfo.service.className
            if (isLockerServiceClass(className)) {
                return true
            }
        }
        return false
    }
}
