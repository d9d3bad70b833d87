/*
 * Receives the new acceptance state after a privacy policy update.
 */
package com.zenvitec.buzzad.benefit.privacy

interface PrivacyPolicyEventListener {
    fun onUpdated(accepted: Boolean)
}
