/*
 * Wraps privacy-policy consent by reading and writing the acceptance flag through the repository.
 * Every write is followed by an event to the listeners registered through the event manager.
 */
package com.zenvitec.buzzad.benefit.privacy

import com.zenvitec.buzzad.benefit.privacy.domain.repository.PrivacyPolicyRepository

import javax.inject.Inject

class PrivacyPolicyUseCase @Inject constructor(
    private val privacyPolicyRepository: PrivacyPolicyRepository,
    private val privacyPolicyEventManager: PrivacyPolicyEventManager,
) {

    /**
     * Not cached here: each read asks the repository.
     */
    val isAccepted: Boolean
        get() = privacyPolicyRepository.isAccepted()

    fun updateAcceptedStatus(accepted: Boolean) {
        // The flag is written before listeners are notified of the new value.
        privacyPolicyRepository.updateAcceptedStatus(accepted)
        privacyPolicyEventManager.sendPrivacyPolicyUpdatedEvent(accepted)
    }

    fun registerPrivacyPolicyUpdateListener(listener: PrivacyPolicyEventListener) {
        privacyPolicyEventManager.registerPrivacyPolicyUpdatedEventListener(listener)
    }

    fun unregisterPrivacyPolicyUpdateListener(listener: PrivacyPolicyEventListener) {
        privacyPolicyEventManager.unregisterPrivacyPolicyUpdatedEventListener(listener)
    }
}
