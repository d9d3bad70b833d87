/*
 * Persists the delivery state in private app preferences, since mode 0 is MODE_PRIVATE, so the
 * flags outlive the process and guide the next start.
 */
package com.zenvitec.buzzad.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

/**
 * Keeps two flags in the ZENVITEC_CHECKER preferences: whether a reply with "code" arrived, and
 * whether the last send should be resent. Both read as false until first written.
 */
class Checker {
    private static final String PREF_NAME = "ZENVITEC_CHECKER";

    static boolean isResultReceived(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREF_NAME, 0);
        return settings.getBoolean("result_received", false);
    }

    static void resultReceived(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREF_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("result_received", true);
        // apply first exists on API level 9 and writes to disk in the background, while older
        // systems fall back to commit, which writes synchronously.
        if (Build.VERSION.SDK_INT < 9) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    static boolean isNeedRetry(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREF_NAME, 0);
        return settings.getBoolean("need_retry", false);
    }

    static void setNeedRetry(Context context, boolean needRetry) {
        SharedPreferences settings = context.getSharedPreferences(PREF_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        // Passing false clears a pending resend, which is done only when a reply with "code"
        // arrives.
        editor.putBoolean("need_retry", needRetry);
        if (Build.VERSION.SDK_INT < 9) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
