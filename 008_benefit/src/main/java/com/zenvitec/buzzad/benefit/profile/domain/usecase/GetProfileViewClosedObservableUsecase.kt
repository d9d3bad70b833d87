/*
 * Hands callers an Observable of profile-view-closed events by registering for that event type on
 * the shared RxBus, where SetProfileViewClosedUsecase publishes them.
 */
package com.zenvitec.buzzad.benefit.profile.domain.usecase

import com.zenvitec.buzzad.benefit.profile.domain.model.RxBusEventProfileViewClosed
import com.zenvitec.lib.rxbus.RxBus
import io.reactivex.Observable

class GetProfileViewClosedObservableUsecase internal constructor(private val rxBus: RxBus) {
    operator fun invoke(): Observable<RxBusEventProfileViewClosed> = rxBus.register(RxBusEventProfileViewClosed::class.java)
}
