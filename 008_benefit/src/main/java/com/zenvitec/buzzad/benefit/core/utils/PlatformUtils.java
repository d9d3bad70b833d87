/*
 * Wraps Android system-service queries about running services and the app's power and standby
 * state, and sets window flags for a transparent status bar. Methods whose system call needs a
 * newer API level check the level first. On older releases they return a neutral value: -1 for the
 * standby bucket and false for the boolean checks.
 */
package com.zenvitec.buzzad.benefit.core.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.PowerManager;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.HashSet;
import java.util.Set;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class PlatformUtils {
    public static boolean isServiceRunning(@NonNull Context context, @NonNull String serviceClassName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE lifts the cap on how many running services are reported, so none are
        // skipped. A match needs both this app's own package and the given class name.
        for (ActivityManager.RunningServiceInfo runningServiceInfo : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            if (runningServiceInfo.service.getPackageName().equals(context.getPackageName())
                    && runningServiceInfo.service.getClassName().equals(serviceClassName)) {
                return true;
            }
        }
        return false;
    }

    public static Set<String> getRunningServicePackageSet(@NonNull Context context, @NonNull String serviceClassName) {
        Set<String> runningServicePackageSet = new HashSet<>();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningServiceInfo runningServiceInfo : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            // Unlike isServiceRunning, the package is not checked, so the set collects every
            // package running a service with this class name; the HashSet keeps each package name
            // once.
            if (runningServiceInfo.service.getClassName().equals(serviceClassName)) {
                runningServicePackageSet.add(runningServiceInfo.service.getPackageName());
            }
        }
        return runningServicePackageSet;
    }

    public static int getAppStandbyBucket(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return ((UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE)).getAppStandbyBucket();
        }
        // Below Android P, where standby buckets cannot be queried, -1 is returned.
        return -1;
    }

    public static boolean isAppInactive(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ((UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE)).isAppInactive(context.getPackageName());
        }
        return false;
    }

    public static boolean isInBatteryOptimizations(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The result is negated, so it is true when the app is still subject to battery
            // optimization, that is, not on the ignore list.
            return !powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
        }
        return false;
    }

    public static boolean isBackgroundRestricted(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).isBackgroundRestricted();
        }
        return false;
    }


    public static void setStatusBarTransparent(@NonNull Activity activity) {
        // On Lollipop and newer, the status bar color is set directly. That requires drawing
        // system bar backgrounds and clearing the translucent-status flag, and the navigation bar
        // is made translucent. Older releases only get the translucent-status flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
