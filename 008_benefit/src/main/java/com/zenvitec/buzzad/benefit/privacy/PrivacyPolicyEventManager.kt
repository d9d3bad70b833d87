/*
 * Relays privacy policy acceptance changes over RxBus. A send call publishes a
 * PrivacyPolicyUpdatedEvent, and each registered listener's subscription forwards that event's
 * accepted flag to onUpdated. The map from listener to subscription is the state shared by
 * register and unregister, and a listener receives events only between those two calls.
 */
package com.zenvitec.buzzad.benefit.privacy

import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitScope
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.rxbus.RxBus
import com.zenvitec.lib.rxbus.RxEvent

import io.reactivex.disposables.Disposable

import javax.inject.Inject

@BuzzAdBenefitScope
class PrivacyPolicyEventManager @Inject constructor() {
    /**
     * Keyed by listener, so unregister can find and dispose the matching subscription.
     */
    private val listenerDisposables = HashMap<Any, Disposable>()

    fun registerPrivacyPolicyUpdatedEventListener(listener: PrivacyPolicyEventListener) {
        // Errors on the stream are logged instead of reaching the listener.
        listenerDisposables[listener] =
            RxBus.register(PrivacyPolicyUpdatedEvent::class.java).subscribe(
                { listener.onUpdated(it.accepted) },
                { BuzzLog.e(TAG, it) })
    }

    fun unregisterPrivacyPolicyUpdatedEventListener(listener: PrivacyPolicyEventListener) {
        // Disposing first stops delivery, and an unknown listener is simply ignored.
        listenerDisposables[listener]?.dispose()
        listenerDisposables.remove(listener)
    }

    /**
     * Reaches every listener currently subscribed to this event type.
     */
    fun sendPrivacyPolicyUpdatedEvent(accepted: Boolean) {
        RxBus.publish(PrivacyPolicyUpdatedEvent(accepted))
    }

    data class PrivacyPolicyUpdatedEvent(
        val accepted: Boolean,
    ) : RxEvent()

    companion object {
        const val TAG = "PrivacyPolicyEventManager"
    }
}
