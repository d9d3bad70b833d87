/*
 * Tells whether the caller runs in the app's main process, the one whose process name equals the
 * package name, by scanning the running processes for an entry with this process id.
 */
package com.zenvitec.buzzad.benefit.core.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class ProcessUtils {

    public static boolean isMainProcess(final Context context) {
        ActivityManager manager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = manager.getRunningAppProcesses();
        // If the system returns no process list, the answer is false.
        if (runningProcesses == null) {
            return false;
        }

        for (ActivityManager.RunningAppProcessInfo process : runningProcesses) {
            boolean isCurrentProcess = process.pid == Process.myPid();
            boolean isPackageName = context.getPackageName().equals(process.processName);
            if (isCurrentProcess && isPackageName) {
                return true;
            }
        }

        return false;
    }
}
