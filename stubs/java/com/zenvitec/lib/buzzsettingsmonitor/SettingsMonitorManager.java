package com.zenvitec.lib.buzzsettingsmonitor;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the maker's settings-monitor library (com.zenvitec.lib.buzzsettingsmonitor): opens a settings
 * screen, then checks the setting every half second (for up to five minutes) and, once it is on, brings the
 * monitor's activity back with the result.
 */
public class SettingsMonitorManager {
    static final long INTERVAL_MILLIS = 500L;
    static final long TIMEOUT_MILLIS = 5 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void openSettingsActivity(SettingsMonitor monitor, Activity activity, Intent settingsIntent) {
        openSettingsActivity(monitor, activity, new Intent[]{settingsIntent});
    }

    /** Opens the first of the settings screens that the device has, and watches the setting. */
    public void openSettingsActivity(SettingsMonitor monitor, Activity activity, Intent[] settingsIntents) {
        for (Intent intent : settingsIntents) {
            try {
                activity.startActivity(intent);
                watch(monitor, 0L);
                return;
            } catch (ActivityNotFoundException ignored) {
                // the next screen
            }
        }
    }

    private void watch(SettingsMonitor monitor, long elapsed) {
        handler.postDelayed(() -> {
            if (monitor.check()) {
                monitor.returnToApp();
            } else if (elapsed + INTERVAL_MILLIS < TIMEOUT_MILLIS) {
                watch(monitor, elapsed + INTERVAL_MILLIS);
            }
        }, INTERVAL_MILLIS);
    }
}
