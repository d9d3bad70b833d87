/*
 * Wraps publishing an auth-closed event on RxBus in a Completable so callers can chain it.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.model.RxBusEventExternalAuthClosed
import com.zenvitec.lib.rxbus.RxBus
import io.reactivex.Completable
import javax.inject.Inject

class SetExternalAuthViewClosedUsecase @Inject constructor(private val rxBus: RxBus) {

    operator fun invoke(): Completable {
        // Nothing is published until the Completable is subscribed, and each subscription
        // publishes a new event.
        return Completable.create {
            rxBus.publish(RxBusEventExternalAuthClosed())
            it.onComplete()
        }
    }
}
