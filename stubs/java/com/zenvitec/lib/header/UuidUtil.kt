package com.zenvitec.lib.header

import android.content.Context
import java.util.UUID

/** A stand-in for the maker's header library (com.zenvitec.lib.header): an id made once per install and kept. */
object UuidUtil {
    private const val PREFS = "com.zenvitec.lib.header"
    private const val KEY = "uuid"

    @JvmStatic
    @Synchronized
    fun getUuid(context: Context): String {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return prefs.getString(KEY, null) ?: UUID.randomUUID().toString().also { prefs.edit().putString(KEY, it).apply() }
    }
}
