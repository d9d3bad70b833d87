/*
 * Keeps acceptance and the remote-config UI state in the injected SharedPreferences, each under
 * its own key. Writes use apply, so they return before the data reaches disk.
 */
package com.zenvitec.buzzad.benefit.privacy.data.source

import android.content.SharedPreferences
import com.zenvitec.buzzad.benefit.privacy.data.PrivacyPolicyUiState
import javax.inject.Inject

internal class PrivacyPolicyLocalDataSource @Inject constructor(
    private val preferences: SharedPreferences
) : PrivacyPolicyDataSource {

    override fun isAccepted(): Boolean {
        // Reads false until a value has been written.
        return preferences.getBoolean(KEY_STATUS, false)
    }

    override fun updateAcceptedStatus(accepted: Boolean) {
        preferences
            .edit()
            .putBoolean(KEY_STATUS, accepted)
            .apply()
    }

    override fun setUiState(state: PrivacyPolicyUiState) {
        // Stored as the constant's name, such as "INVISIBLE", which getUiState turns back into a
        // constant with valueOf.
        preferences.edit()
            .putString(KEY_REMOTE_CONFIG_UI_STATUS, state.toString())
            .apply()
    }

    override fun getUiState(): PrivacyPolicyUiState {
        // An absent key reads as an empty string and so as UNKNOWN. A non-empty value that is not
        // a constant name would make valueOf throw.
        val value = preferences.getString(KEY_REMOTE_CONFIG_UI_STATUS, "") ?: ""
        return if (value.isEmpty()) {
            PrivacyPolicyUiState.UNKNOWN
        } else {
            PrivacyPolicyUiState.valueOf(value)
        }
    }

    companion object {
        private const val KEY_STATUS = "com.zenvitec.buzzad.benefit.privacy.data.source.KEY_STATUS"
        private const val KEY_REMOTE_CONFIG_UI_STATUS =
            "com.zenvitec.buzzad.benefit.privacy.data.source.REMOTE_CONFIG_UI_STATUS"
    }
}
