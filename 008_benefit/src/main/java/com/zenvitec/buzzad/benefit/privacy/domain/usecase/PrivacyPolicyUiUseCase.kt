/*
 * Exposes the stored privacy policy UI state and, inside the module, starts its refresh from
 * remote config.
 */
package com.zenvitec.buzzad.benefit.privacy.domain.usecase

import androidx.annotation.RestrictTo
import com.zenvitec.buzzad.benefit.privacy.data.PrivacyPolicyUiState
import com.zenvitec.buzzad.benefit.privacy.domain.repository.PrivacyPolicyRepository
import javax.inject.Inject

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class PrivacyPolicyUiUseCase @Inject constructor(
    private val repository: PrivacyPolicyRepository
) {
    fun getPrivacyPolicyUiState(): PrivacyPolicyUiState {
        return repository.getPrivacyPolicyState()
    }

    /**
     * Only starts the refresh, so getPrivacyPolicyUiState may return the old value until the
     * remote result is stored.
     */
    internal fun initPrivacyPolicyRemoteConfigStatus() {
        repository.initPrivacyPolicyUiState()
    }
}
