/*
 * Storage contract for the acceptance flag and the privacy policy UI state, implemented by
 * PrivacyPolicyLocalDataSource.
 */
package com.zenvitec.buzzad.benefit.privacy.data.source

import com.zenvitec.buzzad.benefit.privacy.data.PrivacyPolicyUiState

internal interface PrivacyPolicyDataSource {
    fun isAccepted(): Boolean
    fun updateAcceptedStatus(accepted: Boolean)
    fun setUiState(state: PrivacyPolicyUiState)
    fun getUiState(): PrivacyPolicyUiState
}
