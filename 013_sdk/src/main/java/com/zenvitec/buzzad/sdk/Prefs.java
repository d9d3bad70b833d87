/*
 * Holds one process-wide SharedPreferences instance behind static helpers. init must run before
 * any get or put, or getPrefs throws. Only the first init with a non-null name picks the file and
 * mode; later calls are ignored.
 */
package com.zenvitec.buzzad.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

class Prefs {

    private static SharedPreferences prefs;

    public static void init(final Context context, final String name, boolean multiProcess) {
        if(prefs == null) {
            if(name != null) {
                // Multi-process mode is requested only when asked for and on API level 11 or
                // later; otherwise the file is opened private.
                if(multiProcess && Build.VERSION.SDK_INT >= 11)
                    prefs = context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
                else
                    prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            } else throw new NullPointerException("Prefs name may not be null");
        }
    }

    public static SharedPreferences getPrefs() {
        if(prefs != null)
            return prefs;
        else throw new RuntimeException("Prefs class not correctly instantiated please call Prefs.init(context, name) first");
    }

    public static String getString2(final String key, final String aDefault) {
        return getPrefs().getString(key, aDefault);
    }

    public static int getInt2(final String key, final int aDefault) {
        return getPrefs().getInt(key, aDefault);
    }

    public static void putInt(final String key, final int value) {
        final SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(key, value);
        // Below API 9 the write commits synchronously; from API 9 on, apply writes to disk
        // asynchronously. Either way, later reads through the same instance see the new value.
        if(Build.VERSION.SDK_INT < 9)
            editor.commit();
        else
            editor.apply();
    }

    public static void putString(final String key, final String value) {
        final SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(key, value);
        if(Build.VERSION.SDK_INT < 9)
            editor.commit();
        else
            editor.apply();
    }

}
