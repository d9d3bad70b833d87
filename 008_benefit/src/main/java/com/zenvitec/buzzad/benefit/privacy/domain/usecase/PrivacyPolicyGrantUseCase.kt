/*
 * Reads and changes privacy policy acceptance for the library. It lets callers register listeners
 * with the event manager, and those listeners are told of each change made through this class.
 */
package com.zenvitec.buzzad.benefit.privacy.domain.usecase

import androidx.annotation.RestrictTo
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyEventListener
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyEventManager
import com.zenvitec.buzzad.benefit.privacy.domain.repository.PrivacyPolicyRepository
import javax.inject.Inject

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class PrivacyPolicyGrantUseCase @Inject constructor(
    private val repository: PrivacyPolicyRepository,
    private val eventManager: PrivacyPolicyEventManager,
) {
    fun isAccepted(): Boolean {
        return repository.isAccepted()
    }

    fun updateAcceptedStatus(accepted: Boolean) {
        repository.updateAcceptedStatus(accepted)
        // Sent after the repository write on every call, even when the value is unchanged.
        eventManager.sendPrivacyPolicyUpdatedEvent(accepted)
    }

    fun registerPrivacyPolicyUpdateListener(listener: PrivacyPolicyEventListener) {
        eventManager.registerPrivacyPolicyUpdatedEventListener(listener)
    }

    fun unregisterPrivacyPolicyUpdateListener(listener: PrivacyPolicyEventListener) {
        eventManager.unregisterPrivacyPolicyUpdatedEventListener(listener)
    }
}
