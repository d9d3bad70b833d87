package com.zenvitec.buzzad.benefit.pop.eventbus

import io.reactivex.Observable

/** The pop's events go on the one event bus of the SDK (com.zenvitec.lib.rxbus), which keeps no history. */
object RxBus {
    fun publish(event: RxEvent) {
        com.zenvitec.lib.rxbus.RxBus.publish(event)
    }

    /**
     * ofType passes instances of eventType and its subclasses and drops all others.
     */
    fun <T : RxEvent> listen(eventType: Class<T>): Observable<T> = com.zenvitec.lib.rxbus.RxBus.register(eventType)
}
