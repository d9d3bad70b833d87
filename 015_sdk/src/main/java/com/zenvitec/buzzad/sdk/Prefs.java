package com.zenvitec.buzzad.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;

/**
 * Wraps one process-wide SharedPreferences instance behind static getters and setters. initPrefs
 * must run before any other call; afterwards every read and write goes through getPrefs, which
 * throws until the instance exists.
 */
class Prefs {

    private static SharedPreferences prefs;

    static public void initPrefs(Context context, String name, boolean multiProcess) {
        // Only the first call opens the file; later calls, even with another name or mode, keep
        // the first instance.
        if (prefs == null) {
            if (name != null) {
                // The multi-process flag is added only on API 11 and above.
                if (multiProcess && VERSION.SDK_INT >= 11)
                    prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
                else
                    prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            } else {
                throw new NullPointerException("Prefs name may not be null");
            }
        }
    }

    public static SharedPreferences getPrefs() {
        if (prefs != null) {
            return prefs;
        }

        throw new RuntimeException("Prefs class not correctly instantiated please call Prefs.init(context, name) first");
    }

    /**
     * Returns defVal when the key is absent; a value stored under the key with another type makes
     * the platform throw ClassCastException.
     */
    public static int getInt2(String key, int defVal) {
        return getPrefs().getInt(key, defVal);
    }

    public static boolean getBoolean2(String key, boolean defVal) {
        return getPrefs().getBoolean(key, defVal);
    }

    public static String getString2(String key, String defVal) {
        return getPrefs().getString(key, defVal);
    }

    public static void putInt(String key, int val) {
        Editor editor = getPrefs().edit();
        editor.putInt(key, val);
        // apply writes to disk asynchronously on API 9 and later, while older releases fall back
        // to commit, which writes synchronously; either way later reads in this process see the
        // new value at once.
        if (VERSION.SDK_INT < VERSION_CODES.GINGERBREAD) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public static void putBoolean(String key, boolean val) {
        Editor editor = getPrefs().edit();
        editor.putBoolean(key, val);
        if (VERSION.SDK_INT < VERSION_CODES.GINGERBREAD) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public static void putString(String key, String val) {
        Editor editor = getPrefs().edit();
        editor.putString(key, val);
        if (VERSION.SDK_INT < VERSION_CODES.GINGERBREAD) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
