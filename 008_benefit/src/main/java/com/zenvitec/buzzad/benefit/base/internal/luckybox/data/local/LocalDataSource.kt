/*
 * Remembers whether the lucky box tutorial has been shown, in a private SharedPreferences file.
 */
package com.zenvitec.buzzad.benefit.base.internal.luckybox.data.local

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

internal class LocalDataSource(
    context: Context,
) {
    private val preferences: SharedPreferences = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)

    fun hasShownTutorial(): Boolean {
        // Returns false until setHasShownTutorial has stored a value.
        return preferences.getBoolean(KEY_HAS_SHOWN_TUTORIAL, false)
    }

    fun setHasShownTutorial(hasShownTutorial: Boolean) {
        // The core-ktx edit block applies the change asynchronously rather than committing it
        // synchronously.
        preferences.edit {
            putBoolean(KEY_HAS_SHOWN_TUTORIAL, hasShownTutorial)
        }
    }

    companion object {
        private const val FILENAME = "lucky_box"
        const val KEY_HAS_SHOWN_TUTORIAL = "lucky_box_has_shown_tutorial"
    }
}
