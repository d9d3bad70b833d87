/*
 * The invoke operator lets callers write useCase(). Every call asks the bus again for a stream
 * keyed by the RxBusEventExternalAuthClosed class token, rather than reusing an earlier stream.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.model.RxBusEventExternalAuthClosed
import com.zenvitec.lib.rxbus.RxBus
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Emits each time the login view is closed (SetExternalAuthViewClosedUsecase publishes it).
 */
class GetExternalAuthViewClosedObservableUseCase @Inject constructor(private val rxBus: RxBus) {
    operator fun invoke(): Observable<RxBusEventExternalAuthClosed> {
        return rxBus.register(RxBusEventExternalAuthClosed::class.java)
    }
}
