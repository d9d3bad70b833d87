/*
 * Domain-side contract for acceptance and privacy policy UI state, implemented by
 * PrivacyPolicyRepositoryImpl in the data layer.
 */
package com.zenvitec.buzzad.benefit.privacy.domain.repository

import com.zenvitec.buzzad.benefit.privacy.data.PrivacyPolicyUiState

interface PrivacyPolicyRepository {
    fun isAccepted(): Boolean
    fun updateAcceptedStatus(accepted: Boolean)
    fun initPrivacyPolicyUiState()
    fun getPrivacyPolicyState(): PrivacyPolicyUiState
}
