/*
 * Re-exposes inherited Prefs methods as package-private statics; each one forwards its arguments,
 * defaults included, and returns the result unchanged.
 */
package com.zenvitec.buzzad.sdk;

import android.content.Context;

/**
 * Prefs under the names BuzzAd, UserProfile and AdvertisingIdManager call it by.
 */
class PreferenceHelper extends Prefs {

    static void init(Context context, String name, boolean multiProcess) {
        initPrefs(context, name, multiProcess);
    }

    static String getString(String key, String defVal) {
        return getString2(key, defVal);
    }

    static int getInt(String key, int defVal) {
        return getInt2(key, defVal);
    }

    static boolean getBoolean(String key, boolean defVal) {
        return getBoolean2(key, defVal);
    }
}
