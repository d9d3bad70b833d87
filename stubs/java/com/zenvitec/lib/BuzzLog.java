package com.zenvitec.lib;

import android.util.Log;

/**
 * A stand-in for the maker's logging library (com.zenvitec.lib.BuzzLog): the calls the SDK makes,
 * written to android.util.Log while logging is enabled.
 */
public final class BuzzLog {
    private static volatile boolean enabled = true;

    private BuzzLog() {
    }

    public static void setEnabled(boolean enabled) {
        BuzzLog.enabled = enabled;
    }

    public static void v(String tag, String msg) {
        log(Log.VERBOSE, tag, msg, null);
    }

    public static void i(String tag, String msg) {
        log(Log.INFO, tag, msg, null);
    }

    public static void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg, null);
    }

    public static void d(String tag, Throwable throwable) {
        log(Log.DEBUG, tag, null, throwable);
    }

    public static void d(String tag, String msg, Throwable throwable) {
        log(Log.DEBUG, tag, msg, throwable);
    }

    public static void w(String tag, String msg) {
        log(Log.WARN, tag, msg, null);
    }

    public static void w(String tag, Throwable throwable) {
        log(Log.WARN, tag, null, throwable);
    }

    public static void w(String tag, String msg, Throwable throwable) {
        log(Log.WARN, tag, msg, throwable);
    }

    public static void e(String tag, String msg) {
        log(Log.ERROR, tag, msg, null);
    }

    public static void e(String tag, Throwable throwable) {
        log(Log.ERROR, tag, null, throwable);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        log(Log.ERROR, tag, msg, throwable);
    }

    private static void log(int priority, String tag, String msg, Throwable throwable) {
        if (!enabled) {
            return;
        }
        // Log.println rejects a null message; callers pass exception messages, which may be null.
        String text = msg == null ? "" : msg;
        if (throwable != null) {
            text = text + '\n' + Log.getStackTraceString(throwable);
        }
        Log.println(priority, tag, text);
    }
}
