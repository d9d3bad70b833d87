/*
 * Keeps the user's pop opt-in as one boolean in the injected DataStore under the enabled-pop key.
 * enablePop and disablePop write the flag, and both checks read it, treating a missing value as
 * off.
 */
package com.zenvitec.buzzad.benefit.pop.optin

import android.content.Context
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.pop.BuzzAdPop
import javax.inject.Inject

class BuzzAdPopOptInManager @Inject constructor(
    private val dataStore: DataStore
) {

    /**
     * The permission check runs only when the stored flag is true, so a stored false or a missing
     * value returns false without consulting BuzzAdPop.
     */
    fun isPopEnabledAndHasPermission(context: Context): Boolean {
        return dataStore.get(PREF_KEY_ENABLED_POP, Boolean::class.java)?.let {
            it && BuzzAdPop.hasPermission(context)
        } ?: false
    }

    fun isPopEnabled(): Boolean {
        return dataStore.get(PREF_KEY_ENABLED_POP, Boolean::class.java) ?: false
    }

    fun disablePop() {
        dataStore.set(
            PREF_KEY_ENABLED_POP,
            false
        )
    }

    fun enablePop() {
        dataStore.set(
            PREF_KEY_ENABLED_POP,
            true
        )
    }

    companion object {
        const val PREF_KEY_ENABLED_POP = "enabled-pop"
    }

}
