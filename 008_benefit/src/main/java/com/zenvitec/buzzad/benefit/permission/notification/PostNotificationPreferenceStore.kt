/*
 * Keeps one boolean in the injected SharedPreferences, which reads false until it is written.
 * Writes use apply, which saves in the background, while later reads from the same preferences see
 * the new value at once.
 */
package com.zenvitec.buzzad.benefit.permission.notification

import android.content.SharedPreferences
import javax.inject.Inject

/** Where the SDK keeps what it knows about the post-notification permission. */
class PostNotificationPreferenceStore @Inject constructor(
    private val sharedPreferences: SharedPreferences,
) {
    /** Whether the user was already asked; they are asked only once. */
    var isRequested: Boolean
        get() = sharedPreferences.getBoolean(KEY_REQUESTED, false)
        set(value) = sharedPreferences.edit().putBoolean(KEY_REQUESTED, value).apply()

    companion object {
        private const val KEY_REQUESTED = "com.zenvitec.buzzad.benefit.permission.notification.KEY_REQUESTED"
    }
}
