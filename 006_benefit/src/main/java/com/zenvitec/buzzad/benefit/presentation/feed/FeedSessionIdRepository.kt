/*
 * Keeps a single feed session ID in its own preferences file, with no in-memory copy, so every
 * read and write goes straight to storage.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.content.Context
import android.content.SharedPreferences

import com.zenvitec.buzzad.benefit.presentation.PreferenceHelper
import com.zenvitec.buzzad.benefit.presentation.PreferenceHelper.setValue

/**
 * Stores the current feed session ID in shared preferences.
 */
class FeedSessionIdRepository(context: Context) {

    private val preferences: SharedPreferences = PreferenceHelper.getPrefs(context, FEED_PREFERENCE_NAME)

    /**
     * No value is cached: each read goes to the preferences, and each write goes through
     * PreferenceHelper.setValue under the same key.
     */
    var feedSessionId: String
        get() = preferences.getString(KEY_FEED_SESSION_ID, "") as String
        set(feedSessionId) {
            PreferenceHelper.setValue(preferences, KEY_FEED_SESSION_ID, feedSessionId)
        }

    companion object {
        private const val FEED_PREFERENCE_NAME = "feed_session"
        private const val KEY_FEED_SESSION_ID = "feed_session_id"
    }
}
