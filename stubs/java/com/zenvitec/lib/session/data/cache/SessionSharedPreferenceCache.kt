package com.zenvitec.lib.session.data.cache

import android.content.SharedPreferences
import com.zenvitec.lib.session.domain.model.Session
import javax.inject.Inject

/** A stand-in for the maker's session library (com.zenvitec.lib.session): the last session, kept in the SDK's preferences. */
class SessionSharedPreferenceCache @Inject constructor(private val preferences: SharedPreferences) {
    fun get(): Session? {
        val userId = preferences.getString(KEY_USER_ID, null) ?: return null
        val sessionKey = preferences.getString(KEY_SESSION_KEY, null) ?: return null
        return Session(userId, sessionKey, preferences.getInt(KEY_USER_DEVICE_ID, 0))
    }

    fun put(session: Session) {
        preferences.edit()
            .putString(KEY_USER_ID, session.userId)
            .putString(KEY_SESSION_KEY, session.sessionKey)
            .putInt(KEY_USER_DEVICE_ID, session.userDeviceId)
            .apply()
    }

    fun clear() {
        preferences.edit().remove(KEY_USER_ID).remove(KEY_SESSION_KEY).remove(KEY_USER_DEVICE_ID).apply()
    }

    private companion object {
        const val KEY_USER_ID = "session.user_id"
        const val KEY_SESSION_KEY = "session.session_key"
        const val KEY_USER_DEVICE_ID = "session.user_device_id"
    }
}
