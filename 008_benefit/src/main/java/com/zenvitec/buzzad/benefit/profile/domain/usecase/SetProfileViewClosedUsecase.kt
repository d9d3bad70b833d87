/*
 * Publishes one profile-view-closed event on the RxBus, wrapped in a Completable: nothing is
 * published until it is subscribed, and each subscription publishes a new event.
 */
package com.zenvitec.buzzad.benefit.profile.domain.usecase

import com.zenvitec.buzzad.benefit.profile.domain.model.RxBusEventProfileViewClosed
import com.zenvitec.lib.rxbus.RxBus
import io.reactivex.Completable

class SetProfileViewClosedUsecase internal constructor(private val rxBus: RxBus) {
    operator fun invoke(): Completable = Completable.create { emitter ->
        rxBus.publish(RxBusEventProfileViewClosed())
        emitter.onComplete()
    }
}
