/*
 * Wraps Android SharedPreferences for app-private named files. It has a writer that picks the put
 * call from the runtime type of the value and a reified reader that picks the get call from the
 * static type of the default. Both accept only String, Int, Boolean, Float and Long and throw
 * UnsupportedOperationException for anything else. A key must be read back with the same type it
 * was written with, because SharedPreferences getters throw ClassCastException when the stored
 * type differs.
 */
package com.zenvitec.buzzad.benefit.presentation

import android.content.Context
import android.content.SharedPreferences

object PreferenceHelper {
    @JvmStatic
    fun getPrefs(context: Context, name: String): SharedPreferences {
        // MODE_PRIVATE limits the file to the calling app, and the same name always returns the
        // same preferences instance.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun setValue(preferences: SharedPreferences, key: String, value: Any) {
        // Smart casts select the editor call, so a Java Integer passed as Any still reaches
        // putInt; Double, sets and null-free other types fall to the else branch.
        when (value) {
            is String -> {
                val editor = preferences.edit()
                editor.putString(key, value)
                editor.apply()
                editor.commit()
            }
            is Int -> {
                val editor = preferences.edit()
                editor.putInt(key, value)
                editor.apply()
                editor.commit()
            }
            is Boolean -> {
                val editor = preferences.edit()
                editor.putBoolean(key, value)
                editor.apply()
                editor.commit()
            }
            is Float -> {
                val editor = preferences.edit()
                editor.putFloat(key, value)
                editor.apply()
                editor.commit()
            }
            is Long -> {
                val editor = preferences.edit()
                editor.putLong(key, value)
                editor.apply()
                editor.commit()
            }
            else -> {
                throw UnsupportedOperationException("Not yet implemented")
            }
        }
    }

    @JvmStatic
    inline fun <reified T: Any> getValue(preferences: SharedPreferences, key: String, defaultValue: T): T {
        // T is fixed at the call site, so getValue(prefs, "count", 0) resolves to Int::class and
        // calls getInt with 0 as the fallback when the key is absent.
        return when(T::class) {
            String::class -> preferences.getString(key, defaultValue as String) as T
            Int::class -> preferences.getInt(key, defaultValue as Int) as T
            Boolean::class -> preferences.getBoolean(key, defaultValue as Boolean) as T
            Float::class -> preferences.getFloat(key, defaultValue as Float) as T
            Long::class -> preferences.getLong(key, defaultValue as Long) as T
            else -> {
                throw UnsupportedOperationException("Not yet implemented")
            }
        }
    }
}
