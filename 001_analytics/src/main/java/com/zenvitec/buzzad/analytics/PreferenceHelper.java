/*
 * Wraps one static SharedPreferences with typed getters and setters. init must run first, since
 * every other method reads the field it sets, and a later init swaps the file for all callers.
 */
package com.zenvitec.buzzad.analytics;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The one preferences file of the tracker, opened by init.
 */
class PreferenceHelper {
    private static SharedPreferences prefs;

    static void init(Context context, String name, boolean multiProcess) {
        int mode = multiProcess ? Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE;
        // The application context is kept, so the static field does not hold on to the caller's
        // activity.
        prefs = context.getApplicationContext().getSharedPreferences(name, mode);
    }

    static boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    static void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, but the next get sees the new value at once.
        prefs.edit().putBoolean(key, value).apply();
    }

    static int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    static void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    static String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    static void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
